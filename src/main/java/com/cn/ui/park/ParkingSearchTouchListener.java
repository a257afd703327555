package com.cn.ui.park;

import android.view.MotionEvent;
import android.view.View;

import xxt.com.cn.basic.PoiSearchHelper;

/**
 * 搜索框触摸监听：展开搜索面板并填充历史记录
 */
final class ParkingSearchTouchListener implements View.OnTouchListener {
	final Parking parking;

	ParkingSearchTouchListener(Parking parking) {
		this.parking = parking;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// This runs once per touch. Returning false lets the view still handle focus and typing.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			parking.loadCityMap();
			parking.searchHelper.show();
			parking.searchHelper.showResults(PoiSearchHelper.loadPoiRecords());
		}
		return false;
	}
}
