/*
 * Runs through the line's handler after bus counts change. It refills the displayed stop list for
 * the current direction from its BusCountList, rebinds the list view to that direction's adapter,
 * and restores the scroll position.
 */
package com.cn.ui.bus;

final class StopListRefresher implements Runnable {

	final StopDataCallback callback;
	
	StopListRefresher(StopDataCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public final void run() {
		final int firstVisible;
		// The first visible row is read before setAdapter, because setting the adapter resets the
		// scroll position; setSelection then returns the user to the same row.
		firstVisible = callback.line.stopListView.getFirstVisiblePosition();

		if (callback.line.upDirection) {
			callback.line.upStops.clear();
			callback.line.upStops.addAll(callback.line.upLine.stations);
			callback.line.stopListView.setAdapter(callback.line.upAdapter);
			callback.line.stopListView.setSelection(firstVisible);
		} else {
			callback.line.downStops.clear();
			callback.line.downStops.addAll(callback.line.downLine.stations);
			callback.line.stopListView.setAdapter(callback.line.downAdapter);
			callback.line.stopListView.setSelection(firstVisible);
		}
	}
}
