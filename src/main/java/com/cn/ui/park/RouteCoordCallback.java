/*
 * Fills the route's start or end field from a picked POI, depending on which picked flag is set,
 * and stores the longitude as X and the latitude as Y. It then hides the search panel, logs the
 * coordinates and saves the POI to history.
 */
package com.cn.ui.park;

import xxt.com.cn.basic.MapPickListener;
import xxt.com.cn.basic.PoiSearchHelper;

/**
 * POI/坐标选中回调：区分起点/终点
 */
final class RouteCoordCallback implements MapPickListener {
	final ParkingRoute route;

	RouteCoordCallback(ParkingRoute route) {
		this.route = route;
	}

	@Override
	public final void onPointPicked(String poiName, String address, String lng, String lat) {
		// Each flag is cleared once it is used, so a later pick does not refill the same field.
		if (route.startPicked) {
			route.startPicked = false;
			route.startInput.setText(poiName);
			route.startInput.setSelection(route.startInput.length());
			route.startX = lng;
			route.startY = lat;
		}
		if (route.endPicked) {
			route.endPicked = false;
			route.endInput.setText(poiName);
			route.endInput.setSelection(route.endInput.length());
			route.endX = lng;
			route.endY = lat;
		}
		route.searchHelper.hide();
		route.poiPicked = false;
		route.logger.log("坐标 " + lng + "," + lat);
		PoiSearchHelper.savePoi(poiName, address, lng, lat);
	}
}
