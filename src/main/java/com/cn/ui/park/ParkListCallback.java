/*
 * When a parking query finishes, this swaps Parking's stop list for the query's parks and shows
 * them in the list panel with the map panel hidden. It then turns each returned endpoint into a
 * MapPlace for the map. It reads and writes Parking's shared lists, so it must run only after
 * stationQuery holds its results.
 */
package com.cn.ui.park;

import android.view.View;

import java.util.Iterator;

import xxt.com.cn.basic.MapPlace;
import xxt.com.cn.map.NgeoPoint;
import app.network.ResultCallback;
import xxt.com.cn.route.RouteEndpoints;

/**
 * 查询完成后切换到列表面板并在地图上显示结果
 */
final class ParkListCallback implements ResultCallback {
	final Parking parking;

	ParkListCallback(Parking parking) {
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
		parking.mapPanel.setVisibility(View.GONE);
		parking.listPanel.setVisibility(View.VISIBLE);
		parking.poiList.clear();
		// Only the first place sets searchPoint, so the search centre becomes the first result's
		// middle point; with no results, searchPoint keeps its old value.
		boolean isFirst = true;
		Iterator<RouteEndpoints> it = parking.stationQuery.getMapItems().iterator();
		while (it.hasNext()) {
			RouteEndpoints ep = (RouteEndpoints) it.next();
			MapPlace place = new MapPlace();
			place.description = ep.getMidName();
			place.fromPoint = new NgeoPoint(ep.getStart());
			place.toPoint = new NgeoPoint(ep.getEnd());
			place.centerPoint = new NgeoPoint(ep.getMid());
			place.title = ep.getStartName();
			place.uid = ep.getEndName();
			if (isFirst) {
				parking.searchPoint = place.centerPoint;
				isFirst = false;
			}
			parking.poiList.add(place);
		}
		parking.showPoisOnMap();
	}
}
