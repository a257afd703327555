/*
 * Finishes a road lookup from the ranking screen. With no data it shows a message and the screen
 * stays open. Otherwise it packs the first returned road into a bundle and closes the screen with
 * result code 1. TrafficMapController.showHighlight reads the same keys to draw the road.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import xxt.com.cn.basic.MapPlace;
import xxt.com.cn.map.NgeoPoint;
import app.network.ResultCallback;
import xxt.com.cn.route.RouteEndpoints;

/** 排名结果监听器 - 处理排行列表项点击后的返回结果 */
final class RankingResultListener implements ResultCallback {
	final TabRanking owner;

	RankingResultListener(TabRanking ranking) {
		owner = ranking;
	}

	@Override
	public final void onFinish() {
		if (owner.queryTask.isFound() == false) {
			owner.showMessage("查无数据");
		} else {
			List routeList = owner.queryTask.getRoadList();
			MapPlace result = new MapPlace();
			Iterator iterator = routeList.iterator();
			// Only the first road is used: its start name becomes title, its end name uid and its
			// mid name description.
			if (iterator.hasNext()) {
				RouteEndpoints endpoint = (RouteEndpoints) iterator.next();
				result.description = endpoint.getMidName();
				result.fromPoint = new NgeoPoint(endpoint.getStart());
				result.toPoint = new NgeoPoint(endpoint.getEnd());
				result.centerPoint = new NgeoPoint(endpoint.getMid());
				result.title = endpoint.getStartName();
				result.uid = endpoint.getEndName();
			}

			Bundle bundle = new Bundle();
			bundle.putString("flag", "1");
			bundle.putString("name", result.uid);
			bundle.putString("address", result.description);
			bundle.putString("highlight", result.title);
			// Longitude and latitude go out as separate texts, and the reader passes the latitude
			// text first when it rebuilds the points.
			bundle.putString("lx", result.fromPoint.longitudeText());
			bundle.putString("ly", result.fromPoint.latitudeText());
			bundle.putString("rx", result.toPoint.longitudeText());
			bundle.putString("ry", result.toPoint.latitudeText());
			Intent intent = new Intent(owner, Traffic.class);
			intent.putExtras(bundle);
			owner.setResult(1, intent);
			owner.finish();
		}
	}
}
