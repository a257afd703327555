/*
 * Posted by MessageDialog to show its text as a toast using the dialog's context; shortDuration
 * selects LENGTH_SHORT, otherwise LENGTH_LONG. The text field is overwritten on each call, so the
 * post shows whatever was set last.
 */
package xxt.com.cn.basic;

import android.widget.Toast;

final class ToastRunnable
        implements Runnable {
    String text;
    boolean shortDuration = false;
    final MessageDialog dialog;

    ToastRunnable(MessageDialog dialog, boolean shortDuration) {
        this.dialog = dialog;
        this.shortDuration = shortDuration;
    }

    @Override
    public final void run() {
        if (this.shortDuration) {
            Toast.makeText(this.dialog.context, this.text, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.dialog.context, this.text, Toast.LENGTH_LONG).show();
        }
    }
}
