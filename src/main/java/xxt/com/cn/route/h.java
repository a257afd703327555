/*
 * Handler whose handleMessage calls the superclass first. Then, when b.d is set, it reads b.d and
 * the message's what and obj into locals.
 */
package xxt.com.cn.route;

import android.os.Handler;
import android.os.Message;

final class h extends Handler {

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        if (b.d != null)
        {
        	e dispatcher = b.d;
        	int what = message.what;
            Object obj = message.obj;
        }
    }

}
