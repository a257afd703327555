/*
 * Starts a route search from the search button; all validation and saving happen in
 * TravelRouteController.searchRoute.
 */
package com.cn.ui.traffic;

import android.view.View;

/** 搜索路线点击监听器 - 启动路线搜索请求 */
final class SearchRouteClickListener implements View.OnClickListener {
	final TravelRouteController owner;

	SearchRouteClickListener(TravelRouteController controller) {
		owner = controller;
	}

	@Override
	public final void onClick(View v) {
		owner.searchRoute();
	}
}
