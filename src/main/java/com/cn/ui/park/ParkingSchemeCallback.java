package com.cn.ui.park;

import app.network.ResultCallback;

/**
 * 方案查询完成回调：显示两种方案的摘要
 */
final class ParkingSchemeCallback implements ResultCallback {
	final ParkingScheme scheme;

	ParkingSchemeCallback(ParkingScheme scheme) {
		this.scheme = scheme;
	}

	@Override
	public final void onFinish() {
		scheme.distanceRoute = scheme.routeQuery.queryDistance();
		scheme.timeRoute = scheme.routeQuery.queryTime();
		// The time route summary goes into distanceText and the distance summary into timeText.
		scheme.distanceText.setText(scheme.timeRoute.getSummary());
		scheme.timeText.setText(scheme.distanceRoute.getSummary());
	}
}
