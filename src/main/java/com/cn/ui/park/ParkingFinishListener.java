/*
 * Closes the Parking activity when any index is chosen; the index value is ignored.
 */
package com.cn.ui.park;

import xxt.com.cn.basic.OnIndexChangedListener;

/**
 * 任意选项都会关闭当前页面
 */
final class ParkingFinishListener implements OnIndexChangedListener {
	final Parking parking;

	ParkingFinishListener(Parking parking) {
		this.parking = parking;
	}

	@Override
	public final void onIndexChanged(int index) {
		parking.finish();
	}
}
