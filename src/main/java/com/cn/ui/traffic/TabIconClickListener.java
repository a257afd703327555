/*
 * Forwards a click on a panel icon to the map controller's switchTab, with the page type given at
 * construction.
 */
package com.cn.ui.traffic;

import android.view.View;

/** 面板图标点击监听器 - 切换到地图、周边或路线面板 */
final class TabIconClickListener implements View.OnClickListener {
	final TrafficMapController owner;
	final String pageType;

	TabIconClickListener(TrafficMapController controller, String type) {
		owner = controller;
		pageType = type;
	}

	@Override
	public final void onClick(View v) {
		owner.switchTab(pageType);
	}
}
