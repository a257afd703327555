/*
 * Copies Welcome's status field into its status text view when posted by setStatus.
 */
package xxt.com.cn.ui.welcome;

final class StatusUpdateRunnable implements Runnable {
	final Welcome welcome;

	StatusUpdateRunnable(Welcome owner) {
		welcome = owner;
	}

	public final void run() {
		welcome.statusText.setText(welcome.status);
	}
}
