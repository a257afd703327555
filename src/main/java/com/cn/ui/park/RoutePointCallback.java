package com.cn.ui.park;

import android.view.View;

import xxt.com.cn.basic.MapPointListener;
import xxt.com.cn.map.NgeoPoint;

/**
 * 地图点击选点：为起/终点填充坐标
 */
final class RoutePointCallback implements MapPointListener {
	final ParkingRoute route;

	RoutePointCallback(ParkingRoute route) {
		this.route = route;
	}

	@Override
	public final void onPointSelected(NgeoPoint point) {
		// Only the field whose flag was set gets the coordinates; both flags are cleared.
		if (route.startChosen) {
			route.startChosen = false;
			route.startY = ParkingRoute.formatCoordinate(point.getLatitude());
			route.startX = ParkingRoute.formatCoordinate(point.getLongitude());
			route.handler.post(new RouteStartPostRunnable(this));
		}
		if (route.endChosen) {
			route.endChosen = false;
			route.endY = ParkingRoute.formatCoordinate(point.getLatitude());
			route.endX = ParkingRoute.formatCoordinate(point.getLongitude());
			route.handler.post(new RouteEndPostRunnable(this));
		}
		// Picking ends after any tap, even if neither flag was set, and the route panel is shown
		// again.
		route.selectingEnd = false;
		route.mapHelper.stopPicking();
		route.mapHelper.refreshMarkers();
		route.routePanel.setVisibility(View.VISIBLE);
	}
}
