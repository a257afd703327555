/*
 * When a route query finishes, this reads its two routes and shows each route's summary text.
 */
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
		// Route two is kept as the distance route and route one as the time route, so the two
		// getters must not be swapped.
		scheme.distanceRoute = scheme.routeQuery.getRouteTwo();
		scheme.timeRoute = scheme.routeQuery.getRouteOne();
		// Each summary goes beside the button that opens its route.
		scheme.distanceText.setText(scheme.distanceRoute.getSummaryText());
		scheme.timeText.setText(scheme.timeRoute.getSummaryText());
	}
}
