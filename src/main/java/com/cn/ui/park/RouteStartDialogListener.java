/*
 * Handles the start-point dialog: choice 0 takes the last GPS point, and choice 1 hides the map
 * container and starts picking the start on the map.
 */
package com.cn.ui.park;

import android.content.DialogInterface;
import android.view.View;

import xxt.com.cn.basic.gps.GpsLocator;
import xxt.com.cn.map.NgeoPoint;

final class RouteStartDialogListener implements DialogInterface.OnClickListener {
	final ParkingRoute route;

	RouteStartDialogListener(ParkingRoute route) {
		this.route = route;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// Only the label is posted to the handler; the coordinates are stored at once.
			route.handler.post(new RouteStartTextRunnable(this));
			NgeoPoint point = GpsLocator.getLastPoint();
			route.startY = ParkingRoute.formatCoordinate(point.getLatitudeE6());
			route.startX = ParkingRoute.formatCoordinate(point.getLongitudeE6());
		}
		if (which == 1) {
			route.pickingOnMap = true;
			// startChosen tells RoutePointCallback to write the next map tap into the start point.
			route.startChosen = true;
			route.mapPanel.showAll();
			route.mapContainer.setVisibility(View.GONE);
			route.startMapPicking();
		}
		dialog.dismiss();
	}
}
