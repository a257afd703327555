/*
 * Runs on the UI thread to write the station screen's remaining seconds onto its refresh button,
 * such as "15秒".
 */
package com.cn.ui.bus;

final class StationCountdownUpdater implements Runnable {

	final StationCountdownTask task;
	
	StationCountdownUpdater(StationCountdownTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void run() {
		task.station.refreshButton.setText(new StringBuilder(String.valueOf(task.station.refreshSeconds)).append("秒").toString());
	}
}
