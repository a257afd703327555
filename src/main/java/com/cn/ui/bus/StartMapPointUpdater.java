/*
 * Copies the shared map point label into the trip's start field and moves the cursor to the end of
 * the text.
 */
package com.cn.ui.bus;

final class StartMapPointUpdater implements Runnable {

	final MapPointListener outer;
	
	StartMapPointUpdater(MapPointListener listener) {
		super();
		this.outer = listener;
	}

	@Override
	public final void run() {
		outer.travel.startEdit.setText(BusTravel.mapPointLabel);
		outer.travel.startEdit.setSelection(outer.travel.startEdit.length());
	}
}
