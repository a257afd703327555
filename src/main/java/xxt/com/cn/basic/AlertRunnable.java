/*
 * Runnable that MessageDialog posts to its handler to show an alert: it fills the shared builder's
 * title and message, closes any showing progress dialog, then shows the builder.
 */
package xxt.com.cn.basic;

final class AlertRunnable
        implements Runnable {
    int type;
    String title;
    String message;
    final MessageDialog dialog;

    AlertRunnable(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.builder.setTitle(this.title);
        this.dialog.builder.setMessage(this.message);
        if ((this.dialog.progressDialog != null) && (this.dialog.progressDialog.isShowing()))
            this.dialog.progressDialog.dismiss();
        this.dialog.builder.show();
    }
}
