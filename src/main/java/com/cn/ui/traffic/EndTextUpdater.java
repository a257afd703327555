/*
 * Runs on the controller's handler after a map pick of the end point. It re-shows the form hidden
 * during picking and labels the end field with the map-pick title, with the caret at the end.
 */
package com.cn.ui.traffic;

import android.view.View;

/** 更新终点文本显示为"在地图上选点" */
final class EndTextUpdater implements Runnable {
	final MapPointPickListener owner;

	EndTextUpdater(MapPointPickListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		owner.owner.routePanel.setVisibility(View.VISIBLE);
	    owner.owner.endEdit.setText(TravelRouteController.placeLabels[1]);
	    owner.owner.endEdit.setSelection(owner.owner.endEdit.length());
	}
}
