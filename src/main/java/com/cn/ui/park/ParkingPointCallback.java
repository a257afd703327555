/*
 * Takes a point tapped on the map as the new search centre, keeps its latitude and longitude text
 * in pointY and pointX, clears the search box, logs the point and asks whether to search nearby.
 */
package com.cn.ui.park;

import xxt.com.cn.basic.OnPointSelectedListener;
import xxt.com.cn.map.NgeoPoint;

/**
 * 地图点击选点回调
 */
final class ParkingPointCallback implements OnPointSelectedListener {
	final Parking parking;

	ParkingPointCallback(Parking parking) {
		this.parking = parking;
	}

	@Override
	public final void onPointSelected(NgeoPoint point) {
		parking.searchPoint = point;
		parking.pointY = point.latitudeText();
		parking.pointX = point.longitudeText();
		parking.poiInput.setText("");
		parking.logger.log(">>> " + point.toString());
		parking.showNearbyConfirmDialog();
	}
}
