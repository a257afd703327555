/*
 * Takes a map tap made while picking route points and stores it as the start, the end or both,
 * depending on the chosen flags a dialog set. It then posts the matching field label and leaves
 * picking mode.
 */
package com.cn.ui.park;

import android.view.View;

import xxt.com.cn.basic.OnPointSelectedListener;
import xxt.com.cn.map.NgeoPoint;

/**
 * 地图点击选点：为起/终点填充坐标
 */
final class RoutePointCallback implements OnPointSelectedListener {
	final ParkingRoute route;

	RoutePointCallback(ParkingRoute route) {
		this.route = route;
	}

	@Override
	public final void onPointSelected(NgeoPoint point) {
		if (route.startChosen) {
			route.startChosen = false;
			route.startY = ParkingRoute.formatCoordinate(point.getLatitudeE6());
			route.startX = ParkingRoute.formatCoordinate(point.getLongitudeE6());
			// The coordinates are stored now; the field text is set later through the handler.
			route.handler.post(new RouteStartPostRunnable(this));
		}
		if (route.endChosen) {
			route.endChosen = false;
			route.endY = ParkingRoute.formatCoordinate(point.getLatitudeE6());
			route.endX = ParkingRoute.formatCoordinate(point.getLongitudeE6());
			route.handler.post(new RouteEndPostRunnable(this));
		}
		// These steps run on every tap, even with neither flag set: they end picking, refresh the
		// map and show its container again.
		route.pickingOnMap = false;
		route.mapPanel.infoController.stopPicking();
		route.mapView.refresh();
		route.mapContainer.setVisibility(View.VISIBLE);
	}
}
