/*
 * Posted from Welcome's worker thread to show the initialization error dialog.
 */
package xxt.com.cn.ui.welcome;

final class InitErrorRunnable implements Runnable {
	final Welcome welcome;

	InitErrorRunnable(Welcome owner) {
		welcome = owner;
	}

	public final void run() {
		welcome.showInitError();
	}
}
