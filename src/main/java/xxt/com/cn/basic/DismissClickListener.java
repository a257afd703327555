/*
 * Click listener for MessageDialog's close button; it calls the dialog's dismiss, which closes the
 * progress dialog if it is showing.
 */
package xxt.com.cn.basic;

import android.view.View;

final class DismissClickListener
        implements View.OnClickListener {
    final MessageDialog dialog;

    DismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
