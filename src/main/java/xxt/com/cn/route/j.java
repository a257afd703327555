/*
 * Dialog listener that, whichever button is pressed, calls b.a with the stored context and the d
 * field of the stored f response.
 */
package xxt.com.cn.route;

import android.content.Context;
import android.content.DialogInterface;

final class j implements android.content.DialogInterface.OnClickListener
{

    final Context context;
    final f response;

    j(Context context, f response)
    {
        this.context = context;
        this.response = response;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    	b.a(context, response.d);
    }
}
