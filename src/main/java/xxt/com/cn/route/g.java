/*
 * Implements k with an a() that copies b.g into a local when it is non-null, and then returns.
 */
package xxt.com.cn.route;

import com.umeng.common.net.k;

final class g implements k {

    public final void a()
    {
        if (b.g != null)
        {
        	a_2 callback = b.g;
        }
    }

}
