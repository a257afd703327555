package xxt.com.cn.route;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog button listener that passes the stored f's d field to b.a with the captured Context.
 */
final class j implements android.content.DialogInterface.OnClickListener
{

    final Context a;
    final f b_3;

    j(Context context2, f info)
    {
        a = context2;
        b_3 = info;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    	b instance = b.f;
    	// The clicked button index is ignored, so every button in the dialog behaves the same.
    	b.a(a, b_3.d);
    }
}
