/*
 * Timer tick for the station screen. It posts a label update to the UI thread and decrements
 * refreshSeconds. When that reaches zero, it reloads the arrivals and resets to the refresh
 * interval.
 */
package com.cn.ui.bus;

import java.util.TimerTask;

import xxt.com.cn.ui.AppMain;

final class StationCountdownTask extends TimerTask {

	final RealtimeBusStation station;
	
	StationCountdownTask(RealtimeBusStation station) {		
		super();
		this.station = station;
	}

	@Override
	public final void run() {
		station.runOnUiThread(new StationCountdownUpdater(this));
		station.refreshSeconds--;

		if (station.refreshSeconds == 0) {
			station.dataRefresh(null);
			station.refreshSeconds = AppMain.refreshInterval;
		}
	}
}
