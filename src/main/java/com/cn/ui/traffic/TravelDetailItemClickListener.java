package com.cn.ui.traffic;

import android.view.View;
import android.widget.AdapterView;

import xxt.com.cn.ui.RouteData;

/** 出行详情列表项点击监听器 */
final class TravelDetailItemClickListener implements AdapterView.OnItemClickListener {
	final TravelDetial owner;

	TravelDetailItemClickListener(TravelDetial travelDetial) {
		owner = travelDetial;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		if (!owner.hasEmptySegment) {
			RouteData.routeMode = 1;
			owner.showMap(null);
		}
	}
}
