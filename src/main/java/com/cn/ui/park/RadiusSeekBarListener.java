/*
 * Maps the seek bar's position to Parking.searchRadius: positions 0, 1 and 2 give 500, 1000 and
 * 1500. The value is set and shown in a toast only when the drag ends.
 */
package com.cn.ui.park;

import android.widget.SeekBar;
import android.widget.Toast;

/**
 * 查询半径拖动条监听器
 */
final class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final Parking parking;

	RadiusSeekBarListener(Parking parking) {
		this.parking = parking;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// selectedIndex holds the raw seek position while dragging; the radius is only set on release.
		parking.selectedIndex = progress;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// Any other position changes nothing. The radius is static, so it is shared by every
		// Parking instance and is used by each later search.
		if (parking.selectedIndex == 0) {
			Toast.makeText(parking, "500", Toast.LENGTH_SHORT).show();
			Parking.searchRadius = 500;
		} else if (parking.selectedIndex == 1) {
			Toast.makeText(parking, "1000", Toast.LENGTH_SHORT).show();
			Parking.searchRadius = 1000;
		} else if (parking.selectedIndex == 2) {
			Toast.makeText(parking, "1500", Toast.LENGTH_SHORT).show();
			Parking.searchRadius = 1500;
		}
	}
}
