/*
 * Runs on the controller's handler after a map pick of the start point. It re-shows the form
 * hidden during picking and labels the start field with the map-pick title, with the caret at the
 * end.
 */
package com.cn.ui.traffic;

import android.view.View;

/** 更新起点文本显示为"在地图上选点" */
final class StartTextUpdater implements Runnable {
	final MapPointPickListener owner;

	StartTextUpdater(MapPointPickListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		owner.owner.routePanel.setVisibility(View.VISIBLE);
		owner.owner.startEdit.setText(TravelRouteController.placeLabels[1]);
		owner.owner.startEdit.setSelection(owner.owner.startEdit.length());
	}
}
