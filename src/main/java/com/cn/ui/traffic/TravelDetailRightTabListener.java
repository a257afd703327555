/*
 * Highlights the right tab, loads the first route's extras into the detail page and rebuilds its
 * list from them.
 */
package com.cn.ui.traffic;

import android.view.View;

import xxt.com.cn.R;

/** 出行详情右标签监听器 - 点击右侧Tab并刷新路线列表显示 */
final class TravelDetailRightTabListener implements View.OnClickListener {
	final TravelDetial owner;

	TravelDetailRightTabListener(TravelDetial travelDetial) {
		owner = travelDetial;
	}

	@Override
	public final void onClick(View v) {
		owner.leftTab.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.ntrip_menu_cell));
		owner.rightTab.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.trafficmap_bg_a));
		owner.readRoute1Extras();
		owner.populateRouteList();
	}
}
