/*
 * Switches the route preference away from shortest time. It clears the controller's shortestTime
 * flag, which the detail page later receives as "flag", and swaps the images of the two option
 * icons.
 */
package com.cn.ui.traffic;

import android.view.View;

import xxt.com.cn.R;

/** 路线选项点击监听器 - 清除shortestTime标志并更新选项按钮图标 */
final class RouteOptionOneClickListener implements View.OnClickListener {
	final TravelRouteController owner;

	RouteOptionOneClickListener(TravelRouteController controller) {
		owner = controller;
	}

	@Override
	public final void onClick(View v) {
		owner.shortestTime = false;
		owner.shortestDistanceIcon.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.trafficmap_icon_l_b));
		owner.shortestTimeIcon.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.trafficmap_icon));
	}
}
