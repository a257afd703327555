/*
 * Timer tick for the line screen. It posts a label update to the UI thread and decrements the
 * countdown. At zero, it reloads the data and restarts the countdown.
 */
package com.cn.ui.bus;

import java.util.TimerTask;

import xxt.com.cn.ui.AppMain;

final class LineCountdownTask extends TimerTask {

	final RealtimeBusLine line;
	
	LineCountdownTask(RealtimeBusLine line) {
		super();
		
		this.line = line;
	}

	@Override
	public final void run() {
		line.runOnUiThread(new LineCountdownUpdater(this));
		line.countdown--;

		if (line.countdown == 0) {
			line.dataRefresh(null);
			line.countdown = AppMain.refreshInterval;
		}
	}
}
