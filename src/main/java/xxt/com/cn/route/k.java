/*
 * Runnable that calls b.a with holder's a field and the stored f response.
 */
package xxt.com.cn.route;

final class k implements Runnable
{

    final c holder;
    final f response;

    k(c holder, f response)
    {
        this.holder = holder;
        this.response = response;
    }

    public final void run()
    {
    	b.a(holder.a, response);
    }
}
