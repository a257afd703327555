/*
 * Handles the end of a road search run by RoadEditActivity. When the searcher found something, its
 * info maps become the list rows and each road's endpoints become a MapPlace in owner.collected.
 * Otherwise a no-data message is shown and the previous lists stay.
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

final class RoadSearchCallback implements ResultCallback {
	final RoadEditActivity owner;

	RoadSearchCallback(RoadEditActivity paramRoadEditActivity) {
		owner = paramRoadEditActivity;
	}

	@Override
	public final void onFinish() {
		if (owner.searcher.isFound()) {
			// The old list object is emptied in place before owner.results is pointed at the
			// searcher's list.
			owner.results.clear();
			owner.results = owner.searcher.getInfoList();
			List localList = owner.searcher.getRoadList();
			owner.collected.clear();
			Iterator localIterator = localList.iterator();
			while (localIterator.hasNext()) {
				RouteEndpoints localRouteEndpoints = (RouteEndpoints) localIterator
						.next();
				MapPlace localMapPlace = new MapPlace();
				// The mid name goes to description, the start name to title and the end name to
				// uid, and the start, end and mid points become from, to and center.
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
			// Rows show only the name key, whereas the place search also shows the address.
			owner.adapter = new SimpleAdapter(owner,
					owner.results, R.layout.drop_down, new String[] { "name" },
					new int[] { R.id.drop_name });
			owner.resultList.setAdapter(owner.adapter);
		} else {
			owner.showInfo("查无数据");
		}

	}
}
