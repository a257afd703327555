/*
 * Starts a nearby parking search around pointX and pointY within Parking.searchRadius, unless the
 * previous query is still busy.
 */
package com.cn.ui.park;

import app.network.ParkQuery;
import xxt.com.cn.ui.ActionListener;

final class ParkingSearchAction implements ActionListener {
	final Parking parking;

	ParkingSearchAction(Parking parking) {
		this.parking = parking;
	}

	@Override
	public final void onAction() {
		// Results are cleared even when the busy query is left running.
		parking.resetResults();
		if (parking.stationQuery != null && parking.stationQuery.isBusy()) {
			parking.showInfo("正在查询中，请稍等...");
		} else {
			parking.stationQuery = new ParkQuery(parking);
			// The centre is sent as one "x,y" string; for example, pointX 121.47 and pointY 31.23
			// give "121.47,31.23".
			parking.stationQuery.searchByCoord(new StringBuilder(String.valueOf(parking.pointX)).append(",").append(parking.pointY).toString(), Parking.searchRadius);
			parking.stationQuery.execute(parking.nearbyCallback);
		}
	}
}
