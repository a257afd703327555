/*
 * On each touch-down in the start field, this clears the current selection, marks the start for
 * filling, loads the city map and shows the route's suggestions.
 */
package com.cn.ui.park;

import android.view.MotionEvent;
import android.view.View;

/**
 * 路线规划：起点输入框点击
 */
final class RouteStartTouchListener implements View.OnTouchListener {
	final ParkingRoute route;

	RouteStartTouchListener(ParkingRoute route) {
		this.route = route;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			ParkingRoute.clearSelection(route);
			route.startPicked = true;
			route.loadCityMap();
			route.searchHelper.show();
			route.searchHelper.showResults(route.suggestions);
		}
		// Returning false lets the view still take focus and typing.
		return false;
	}
}
