/*
 * On each touch-down in the end field, this clears the current selection, marks the end for
 * filling, loads the city map and shows the search panel with the route's suggestions.
 */
package com.cn.ui.park;

import android.view.MotionEvent;
import android.view.View;

final class RouteEndTouchListener implements View.OnTouchListener {
	final ParkingRoute route;

	RouteEndTouchListener(ParkingRoute route) {
		this.route = route;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			ParkingRoute.clearSelection(route);
			route.endPicked = true;
			route.loadCityMap();
			route.searchHelper.show();
			route.searchHelper.showResults(route.suggestions);
		}
		// Returning false lets the view still take focus and typing.
		return false;
	}
}
