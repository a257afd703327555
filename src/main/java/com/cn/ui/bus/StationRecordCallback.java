package com.cn.ui.bus;

import app.network.ResultCallback;
import xxt.com.cn.network.model.BusQueryResult;

final class StationRecordCallback implements ResultCallback {
	
	final BusStationAdapter adapter;
	
	StationRecordCallback(BusStationAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onFinish() {
		final BusQueryResult result;		
		result = RealtimeBusStation.stationQuery.getResult();
		adapter.favoriteStore.addAlert(result.lineName, Integer.toString(result.stationNumber), result.station, result.startStation, result.endStation, result.direction, adapter.remindStops);
		
		if (RealtimeBusStation.stationAdapter != null) {
			RealtimeBusStation.stationAdapter.notifyDataSetChanged();
		}
	}
}
