/*
 * Handles the start-point option dialog by comparing the chosen title with the controller's shared
 * labels. The first label takes the last GPS fix. The second label puts the controller into map
 * picking for the start point. Any other title opens the favorites page.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.os.Bundle;

import xxt.com.cn.basic.gps.GpsLocator;
import xxt.com.cn.ui.FavoriteCallback;
import xxt.com.cn.ui.favorite.Favorites;

/** 起点选项监听器 - 枚举：我的位置、地图选点、我的收藏 */
final class StartOptionListener implements FavoriteCallback {
	final TravelRouteController owner;

	StartOptionListener(TravelRouteController controller) {
		owner = controller;
	}

	@Override
	public final void onSelected(String title) {
		if (title.equals(TravelRouteController.placeLabels[0])) {
			// 使用当前位置作为起点
			owner.handler.post(new StartTextResetter(this));
			owner.startPoint = GpsLocator.getLastPoint();
		} else if (title.equals(TravelRouteController.placeLabels[1])) {
			// 跳转到地图选点
			owner.pickingStart = true;
			owner.mapHost.showAll();
			owner.startPointPicking();
		} else {
			// 跳转到我的收藏
			Bundle bundle = new Bundle();
			bundle.putInt("flag", 21);
			// Page type "1" here, against "2" from EndOptionListener, is what tells the favorites
			// page which field it is serving.
			bundle.putString("pageType", "1");
			Intent intent = new Intent(owner.context, Favorites.class);
			intent.putExtras(bundle);
			owner.context.startActivity(intent);
		}
	}
}
