/*
 * Posted by MessageDialog to show a fresh cancelable ProgressDialog with the stored title and
 * message, first dismissing and dropping any previous one so that only one is tracked at a time.
 */
package xxt.com.cn.basic;

import android.app.ProgressDialog;

final class ProgressRunnable
        implements Runnable {
    String title;
    String message;
    final MessageDialog dialog;

    ProgressRunnable(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (this.dialog.progressDialog != null) {
            this.dialog.progressDialog.dismiss();
            this.dialog.progressDialog = null;
        }
        this.dialog.progressDialog = new ProgressDialog(this.dialog.context);
        this.dialog.progressDialog.setCancelable(true);
        this.dialog.progressDialog.setTitle(this.title);
        this.dialog.progressDialog.setMessage(this.message);
        this.dialog.progressDialog.show();
    }
}
