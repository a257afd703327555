/*
 * Handles the destination option dialog by comparing the chosen title with the controller's shared
 * labels. The first label takes the last GPS fix. The second label puts the controller into map
 * picking for the end point. Any other title opens the favorites page.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.os.Bundle;

import xxt.com.cn.basic.gps.GpsLocator;
import xxt.com.cn.ui.FavoriteCallback;
import xxt.com.cn.ui.favorite.Favorites;

/** 终点选项监听器 - 枚举：我的位置、地图选点、我的收藏 */
final class EndOptionListener implements FavoriteCallback {
	final TravelRouteController owner;

	EndOptionListener(TravelRouteController controller) {
		owner = controller;
	}

	@Override
	public final void onSelected(String title) {
		if (title.equals(TravelRouteController.placeLabels[0])) {
			// 使用当前位置作为终点
			owner.handler.post(new SetTextRunnable(this));
			owner.endPoint = GpsLocator.getLastPoint();
		} else if (title.equals(TravelRouteController.placeLabels[1])) {
			// 跳转到地图选点
			owner.pickingEnd = true;
			owner.mapHost.showAll();
			owner.startPointPicking();
		} else {
			// 跳转到我的收藏
			Bundle bundle = new Bundle();
			bundle.putInt("flag", 21);
			// Page type "2" here, against "1" from StartOptionListener, is what tells the
			// favorites page which field it is serving.
			bundle.putString("pageType", "2");
			Intent intent = new Intent(owner.context, Favorites.class);
			intent.putExtras(bundle);
			owner.context.startActivity(intent);
		}
	}
}
