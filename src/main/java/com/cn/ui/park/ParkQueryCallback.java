/*
 * Refreshes Parking's stop list and map places from a finished query, leaving the panels and
 * searchPoint as they are.
 */
package com.cn.ui.park;

import java.util.List;

import xxt.com.cn.basic.MapPlace;
import xxt.com.cn.map.NgeoPoint;
import app.network.ResultCallback;
import xxt.com.cn.route.RouteEndpoints;

/**
 * 停车场查询回调：更新结果，无结果时提示
 */
final class ParkQueryCallback implements ResultCallback {
	final Parking parking;

	ParkQueryCallback(Parking parking) {
		this.parking = parking;
	}

	@Override
	public final void onFinish() {
		parking.stopList.clear();
		parking.stopList = parking.stationQuery.getParks();
		// The full lots set aside from the old list are not put back into this one.
		parking.fullStops.clear();
		parking.removedPois.clear();
		parking.showStops(parking.stopList);
		parking.poiList.clear();
		for (RouteEndpoints ep : (List<RouteEndpoints>) parking.stationQuery.getMapItems()) {
			// The middle point becomes the centre, the start name becomes the title and the end
			// name goes into uid.
			MapPlace place = new MapPlace();
			place.description = ep.getMidName();
			place.fromPoint = new NgeoPoint(ep.getStart());
			place.toPoint = new NgeoPoint(ep.getEnd());
			place.centerPoint = new NgeoPoint(ep.getMid());
			place.title = ep.getStartName();
			place.uid = ep.getEndName();
			parking.poiList.add(place);
		}
		// An empty result shows a titled notice instead of redrawing the map markers.
		if (parking.poiList.size() > 0) {
			parking.showPoisOnMap();
		} else {
			parking.showTitledMessage("提示信息", "查询无结果!");
		}
	}
}
