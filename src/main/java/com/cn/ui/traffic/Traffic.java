/*
 * After initMap, creates the favorites DAO and a TrafficMapController over the map panel, then
 * chooses the first tab and what to show from the opening intent's extras. Results from launched
 * screens reach the controller by result code, and the DAO is closed on destroy.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.cache.FavoriteDao;

/**
 * 实时路况：地图上的道路、地点和路线面板，以及路况简图、历史路况、路况预测和拥堵排行。
 * Favorites opens it with flag "1" (a road) or "2" (a place; pageType "1"/"2" fills the route's
 * start or end).
 */
public class Traffic extends BasicMapActivity {

	private FavoriteDao favoriteDao;
	private TrafficMapController mapController;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent is ignored whatever the code; codes outside 1 to 5 do nothing.
		if (data != null) {
			logger.debug("[ResultCode] >>> " + resultCode);
			switch (resultCode) {
			case 1:
				mapController.showHighlight(data);
				break;
			case 2:
				mapController.showNgeoPoint(data);
				break;
			case 3:
				mapController.showStartPoint(data);
				break;
			case 4:
				mapController.showEndPoint(data);
				break;
			case 5:
				mapController.showRouteTracks(data);
				break;
			default:
				break;
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic);
		initMap();
		favoriteDao = new FavoriteDao(this);
		// initMap must run first, since it creates the mapPanel passed here.
		mapController = new TrafficMapController(this, mapPanel, progressHelper, favoriteDao);

		Intent openingIntent = getIntent();
		String flag = openingIntent.getStringExtra("flag");
		String pageType = openingIntent.getStringExtra("pageType");
		if ("1".equals(flag)) {
			mapController.switchTab("1");
			mapController.showHighlight(openingIntent);
		} else if ("2".equals(flag) && "1".equals(pageType)) {
			mapController.switchTab("4");
			mapController.showStartPoint(openingIntent);
		} else if ("2".equals(flag) && "2".equals(pageType)) {
			mapController.switchTab("4");
			mapController.showEndPoint(openingIntent);
		} else if ("2".equals(flag)) {
			mapController.switchTab("2");
			mapController.showNgeoPoint(openingIntent);
		} else {
			// Any other flag, or no flag, opens tab 1 with nothing shown.
			mapController.switchTab("1");
		}
	}

	public void showDiagram(View view) {
		openActivity(TabDiagram.class);
	}

	public void showHistory(View view) {
		openActivity(TabHistory.class);
	}

	public void showForecast(View view) {
		openActivity(TabForecast.class);
	}

	// 拥堵排行选中的道路以结果码1返回
	public void showRanking(View view) {
		startActivityForResult(new Intent(this, TabRanking.class), 1);
	}

	protected void onDestroy() {
		super.onDestroy();
		if (this.favoriteDao != null) {
			this.favoriteDao.close();
			this.favoriteDao = null;
		}
	}
}
