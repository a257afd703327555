/*
 * Posted by RoutePointCallback after a map tap, this sets the start field to
 * ParkingRoute.mapPointText, with the cursor at the end.
 */
package com.cn.ui.park;

final class RouteStartPostRunnable implements Runnable {
	final RoutePointCallback callback;

	RouteStartPostRunnable(RoutePointCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.route.startInput.setText(ParkingRoute.mapPointText);
		callback.route.startInput.setSelection(callback.route.startInput.length());
	}
}
