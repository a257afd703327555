/*
 * Handles the end of a place search run by PlaceEditActivity. When the searcher has results, its
 * POI maps become the list rows and each of its map items becomes a MapPlace in owner.collected.
 * When it has none, only a no-data message is shown and the old lists stay.
 */
package com.cn.ui.traffic;

import android.widget.SimpleAdapter;

import java.util.Iterator;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.MapPlace;
import xxt.com.cn.map.NgeoPoint;
import app.network.ResultCallback;
import xxt.com.cn.route.RouteEndpoints;

final class PlaceSearchCallback implements ResultCallback {
	final PlaceEditActivity owner;

	PlaceSearchCallback(PlaceEditActivity paramPlaceEditActivity) {
		owner = paramPlaceEditActivity;
	}

	@Override
	public final void onFinish() {
		if (owner.searcher.hasResults()) {
			// The old list object is emptied in place before owner.results is pointed at the
			// searcher's list.
			owner.results.clear();
			owner.results = owner.searcher.getPois();
			List localList = owner.searcher.getMapItems();
			owner.collected.clear();
			Iterator localIterator = localList.iterator();
			while (localIterator.hasNext()) {
				RouteEndpoints localRouteEndpoints = (RouteEndpoints) localIterator
						.next();
				// Each item's start name goes to title, its end name to uid and its mid name to
				// description, and its start, end and mid points become from, to and center.
				MapPlace localMapPlace = new MapPlace();
				localMapPlace.description = localRouteEndpoints.getMidName();
				localMapPlace.fromPoint = new NgeoPoint(
						localRouteEndpoints.getStart());
				localMapPlace.toPoint = new NgeoPoint(
						localRouteEndpoints.getEnd());
				localMapPlace.centerPoint = new NgeoPoint(
						localRouteEndpoints.getMid());
				localMapPlace.title = localRouteEndpoints.getStartName();
				localMapPlace.uid = localRouteEndpoints.getEndName();
				owner.collected.add(localMapPlace);
			}
			// Rows bind each map's name and address keys to drop_name and drop_address. The
			// adapter reads owner.results, the list PlaceItemClickListener indexes on a tap.
			owner.collectAdapter = new SimpleAdapter(owner,
					owner.results, R.layout.drop_down, new String[] { "name",
							"address" }, new int[] { R.id.drop_name,
							R.id.drop_address });
			owner.resultList.setAdapter(owner.collectAdapter);
		} else {
			owner.showInfo("查无数据");
		}

	}
}
