/*
 * When the realtime query finishes, stores the arrivals it returned on the station screen and
 * rebuilds that screen's list adapter from them.
 */
package com.cn.ui.bus;

import app.network.ResultCallback;

final class StationDataCallback implements ResultCallback {

	final RealtimeBusStation station;
	
	StationDataCallback(RealtimeBusStation station) {
		super();
		this.station = station;
	}

	@Override
	public final void onFinish() {
		station.stationLines = station.realtimeQuery.getArrivals();
		RealtimeBusStation.refreshAdapter(station);
	}
}
