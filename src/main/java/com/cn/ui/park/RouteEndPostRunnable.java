/*
 * Runs after a map pick and sets the end field to ParkingRoute.mapPointText, with the cursor at
 * the end.
 */
package com.cn.ui.park;

final class RouteEndPostRunnable implements Runnable {
	final RoutePointCallback callback;

	RouteEndPostRunnable(RoutePointCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.route.endInput.setText(ParkingRoute.mapPointText);
		callback.route.endInput.setSelection(callback.route.endInput.length());
	}
}
