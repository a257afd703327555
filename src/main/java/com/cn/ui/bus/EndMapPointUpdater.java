/*
 * Copies the shared map point label into the trip's end field and moves the cursor to the end of
 * the text.
 */
package com.cn.ui.bus;

final class EndMapPointUpdater implements Runnable {

	final MapPointListener outer;

	EndMapPointUpdater(MapPointListener listener) {
		super();
		this.outer = listener;
	}

	@Override
	public final void run() {
		outer.travel.endEdit.setText(BusTravel.mapPointLabel);
		outer.travel.endEdit.setSelection(outer.travel.endEdit.length());
	}
}
