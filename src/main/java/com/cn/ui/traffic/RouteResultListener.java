/*
 * Runs when the two-route query finishes and stores both routes on the controller. It rejects the
 * result if either route has distance text "0" or a negative duration. Otherwise it opens the
 * detail page with each route's time, distance, origin and track list, plus the endpoint names and
 * coordinates.
 */
package com.cn.ui.traffic;

import android.content.Intent;

import app.network.ResultCallback;
import xxt.com.cn.route.RouteSummary;

/** 路线结果监听器 - 查询完成后构建Intent并跳转到详情页 */
final class RouteResultListener implements ResultCallback {
	final TravelRouteController owner;

	RouteResultListener(TravelRouteController controller) {
		owner = controller;
	}

	@Override
	public final void onFinish() {
		owner.routeOne = owner.routeSearcher.getRouteOne();
		owner.routeTwo = owner.routeSearcher.getRouteTwo();
		RouteSummary r1 = owner.routeOne;
		RouteSummary r2 = owner.routeTwo;
		// One bad route rejects both, so the detail page is opened only with two routes that pass
		// both checks.
		if (r1.getDistanceText().equals("0") || r2.getDistanceText().equals("0")) {
			owner.routeHost.showTitledMessage("提示信息", "抱歉，无法获取线路描述！");
		} else if (r1.getDuration() < 0.0 || r2.getDuration() < 0.0) {
			owner.routeHost.showTitledMessage("提示信息", "抱歉，无法获取线路描述！");
		} else {
			Intent intent = new Intent();
			intent.setClass(owner.context, TravelDetial.class);
			intent.putExtra("start", owner.startEdit.getText().toString());
			// Coordinates are joined with ";" here, unlike the "," used for the query and the
			// saved preferences.
			intent.putExtra("startGPS", owner.startPoint.joinLngLatText(";"));
			intent.putExtra("end", owner.endEdit.getText().toString());
			intent.putExtra("endGps", owner.endPoint.joinLngLatText(";"));
			intent.putExtra("totalTime1", new StringBuilder(String.valueOf(r1.getDuration())).toString());
			intent.putExtra("dis1", r1.getDistanceText());
			intent.putExtra("route1", r1.getOrigin());
			intent.putStringArrayListExtra("listTrack1", r1.getLines());
			intent.putExtra("totalTime2", new StringBuilder(String.valueOf(r2.getDuration())).toString());
			intent.putExtra("dis2", r2.getDistanceText());
			intent.putExtra("route2", r2.getOrigin());
			intent.putStringArrayListExtra("listTrack2", r2.getLines());
			// Carries the time-or-distance choice made on the form.
			intent.putExtra("flag", owner.shortestTime);
			// Started for a result, so a picked step comes back to the map as result code 5.
			owner.activity.startActivityForResult(intent, 5);
		}
	}
}
