/*
 * Receives the point tapped during map picking and stores it as start or end according to the
 * controller's picking flags. For each flag that is set, it clears the flag, posts a text update
 * through the controller's handler and stops picking.
 */
package com.cn.ui.traffic;

import xxt.com.cn.basic.OnPointSelectedListener;
import xxt.com.cn.map.NgeoPoint;

/** 地图选点回调 - 在地图上选择起点/终点后更新编辑框 */
final class MapPointPickListener implements OnPointSelectedListener {
	final TravelRouteController owner;

	MapPointPickListener(TravelRouteController controller) {
		owner = controller;
	}

	@Override
	public final void onPointSelected(NgeoPoint point) {
		if (owner.pickingStart) {
			owner.pickingStart = false;
			owner.startPoint = point;
			owner.handler.post(new StartTextUpdater(this));
			owner.mapHost.infoController.stopPicking();
		}

		// Checked separately from the start flag, so if both flags were set, one point fills both
		// ends.
		if (owner.pickingEnd) {
			owner.pickingEnd = false;
			owner.endPoint = point;
			owner.handler.post(new EndTextUpdater(this));
			owner.mapHost.infoController.stopPicking();
		}
	}
}
