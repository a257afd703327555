/*
 * Posted for start-dialog choice 0, this sets the start field to ParkingRoute.myLocationText, with
 * the cursor at the end.
 */
package com.cn.ui.park;

final class RouteStartTextRunnable implements Runnable {
	final RouteStartDialogListener dialog;

	RouteStartTextRunnable(RouteStartDialogListener dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.route.startInput.setText(ParkingRoute.myLocationText);
		dialog.route.startInput.setSelection(dialog.route.startInput.length());
	}
}
