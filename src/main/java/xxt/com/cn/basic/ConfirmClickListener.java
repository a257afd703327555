/*
 * Click listener wired to MessageDialog's confirm button; its onClick tests the dialog's callback
 * field and does nothing further.
 */
package xxt.com.cn.basic;

import android.view.View;

final class ConfirmClickListener
        implements View.OnClickListener {
    final MessageDialog dialog;

    ConfirmClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialog.callback != null) ;
    }
}
