/*
 * Re-marks the picker's place on the map by calling PlacePicker.refreshPlace on each click.
 */
package com.cn.ui.traffic;

import android.view.View;

final class RefreshPlaceClickListener implements View.OnClickListener {
	final PlacePicker owner;

	RefreshPlaceClickListener(PlacePicker paramPlacePicker) {
		owner = paramPlacePicker;
	}

	@Override
	public final void onClick(View paramView) {
		PlacePicker.refreshPlace(owner);
	}

}
