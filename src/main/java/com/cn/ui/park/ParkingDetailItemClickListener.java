package com.cn.ui.park;

import android.view.View;
import android.widget.AdapterView;

import xxt.com.cn.ui.MapRouteLine;
import xxt.com.cn.ui.RouteData;

final class ParkingDetailItemClickListener implements AdapterView.OnItemClickListener {
	final ParkingDetail detail;

	ParkingDetailItemClickListener(ParkingDetail detail) {
		this.detail = detail;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Taps do nothing when a road id is missing; route mode 1 is chosen for MapRouteLine.
		if (!detail.missingRoadId) {
			RouteData.routeIndex = position;
			RouteData.routeMode = 1;
			detail.showMap(null);
		}
	}
}
