package com.cn.ui.park;

import xxt.com.cn.basic.MapPickListener;
import xxt.com.cn.basic.PoiSearchHelper;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.map.NgeoPoint;

/**
 * POI选中后填入搜索框、保存记录并发起查询
 */
final class ParkPoiNameCallback implements MapPickListener {
	final Parking parking;

	ParkPoiNameCallback(Parking parking) {
		this.parking = parking;
	}

	@Override
	public final void onPointPicked(String poiName, String address, String lng, String lat) {
		parking.poiInput.setText(poiName);
		parking.poiInput.setSelection(parking.poiInput.length());
		parking.pointX = lng;
		parking.pointY = lat;
		parking.searchHelper.hide();
		PoiSearchHelper.savePoi(poiName, address, parking.pointX, parking.pointY);
		// The NgeoPoint takes latitude first; pointY holds latitude, pointX longitude. Non-numeric
		// text throws NumberFormatException here.
		parking.searchPoint = new NgeoPoint(Double.valueOf(parking.pointY).doubleValue(),
				Double.valueOf(parking.pointX).doubleValue());
		// Stored as "name,lng,lat"; Parking reads the last two fields as the point, so a name may
		// hold a comma.
		Prefs.putString("esurfingcom.cn.ui.park.ParkPoiName", poiName + "," + lng + "," + lat);
		// Runs last so the query sees the new point.
		parking.searchNearby();
	}
}
