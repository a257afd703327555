/*
 * Builds an item for the tapped list index and keeps it as Parking's selected item, then clears
 * the search text and opens that item's detail.
 */
package com.cn.ui.park;

import xxt.com.cn.basic.OnIndexChangedListener;

/**
 * 列表项点击回调
 */
final class ParkingItemSelectCallback implements OnIndexChangedListener {
	final Parking parking;

	ParkingItemSelectCallback(Parking parking) {
		this.parking = parking;
	}

	@Override
	public final void onIndexChanged(int index) {
		parking.selectedItem = parking.createItem(index);
		parking.poiInput.setText("");
		parking.openDetail(parking.selectedItem);
	}
}
