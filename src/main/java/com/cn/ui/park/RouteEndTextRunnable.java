/*
 * Posted for end-dialog choice 0, this sets the end field to ParkingRoute.myLocationText, with the
 * cursor at the end.
 */
package com.cn.ui.park;

final class RouteEndTextRunnable implements Runnable {
	final RouteEndDialogListener dialog;

	RouteEndTextRunnable(RouteEndDialogListener dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.route.endInput.setText(ParkingRoute.myLocationText);
		dialog.route.endInput.setSelection(dialog.route.endInput.length());
	}
}
