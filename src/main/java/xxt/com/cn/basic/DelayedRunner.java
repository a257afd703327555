/*
 * Background thread that waits 300 ms and then runs the given action on itself, off the UI thread;
 * an interrupt during the wait is printed and the action still runs.
 */
package xxt.com.cn.basic;

final class DelayedRunner extends Thread {
    private Runnable action;
    final MessageDialog dialog;

    DelayedRunner(MessageDialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void run() {
        try {
            sleep(300L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.action.run();
    }
}
