/*
 * Once the remind query finishes, stores an arrival alert built from the query's result and the
 * adapter's chosen number of stops ahead, then redraws the shared station list if one is showing.
 */
package com.cn.ui.bus;

import app.network.ResultCallback;
import xxt.com.cn.route.RemindInfo;

final class AddAlertCallback implements ResultCallback {
	
	final BusStationAdapter adapter;
	
	AddAlertCallback(BusStationAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onFinish() {
		final RemindInfo result;		
		result = RealtimeBusStation.remindQuery.getRemindInfo();
		adapter.alertStore.addAlert(result.key, String.valueOf(result.direction), result.platName, result.lineName, result.strPlatName, result.endPlatName, adapter.remindStops);
		
		if (RealtimeBusStation.stationAdapter != null) {
			RealtimeBusStation.stationAdapter.notifyDataSetChanged();
		}
	}
}
