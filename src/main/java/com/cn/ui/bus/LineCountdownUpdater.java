/*
 * Runs on the UI thread to show the line's remaining seconds on its refresh button; a countdown of
 * 30 shows as "30秒".
 */
package com.cn.ui.bus;

final class LineCountdownUpdater implements Runnable {

	final LineCountdownTask task;

	LineCountdownUpdater(LineCountdownTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void run() {
		task.line.refreshButton.setText(new StringBuilder(String.valueOf(task.line.countdown)).append("秒").toString());
	}
}
