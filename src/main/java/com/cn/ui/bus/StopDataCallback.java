/*
 * Applies one realtime bus-position result to the direction currently shown. It clears the old
 * counts first, then adds each reported bus to its station, and posts the list refresh to the
 * handler.
 */
package com.cn.ui.bus;

import app.network.ResultCallback;

final class StopDataCallback implements ResultCallback {

	final RealtimeBusLine line;
	
	StopDataCallback(RealtimeBusLine line) {
		super();
		this.line = line;
	}

	@Override
	public final void onFinish() {
		final int[] station, flag;
		
		station = line.dataFetcher.getStationSeqs();
		flag = line.dataFetcher.getAdFlags();
		final int len = station.length;
		
		if (line.upDirection) {
			line.upLine.resetBusCounts();
		} else {
			line.downLine.resetBusCounts();
		}

		// station and flag are paired by index, so flag[i] is the arrive or leave type of the bus
		// at station[i].
		for (int i = 0; i < len; i++) {
			if (line.upDirection) {
				line.upLine.updateBusFlag(station[i], flag[i]);
			} else {
				line.downLine.updateBusFlag(station[i], flag[i]);
			}
		}

		line.handler.post(new StopListRefresher(this));
	}
}
