package com.cn.ui.traffic;

import android.view.View;

import xxt.com.cn.R;

/** 路线选项点击监听器 - 清除avoidHighway标志并更新选项按钮图标 */
final class RouteOptionOneClickListener implements View.OnClickListener {
	final TravelRouteController owner;

	RouteOptionOneClickListener(TravelRouteController controller) {
		owner = controller;
	}

	@Override
	public final void onClick(View v) {
		owner.avoidHighway = false;
		owner.endIcon.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.trafficmap_icon_l_b));
		owner.startIcon.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.trafficmap_icon));
	}
}
