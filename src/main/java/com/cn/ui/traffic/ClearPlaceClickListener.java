/*
 * Empties the place editor's input box on each click, holding the PlaceEditActivity whose input it
 * clears.
 */
package com.cn.ui.traffic;

import android.view.View;

final class ClearPlaceClickListener implements View.OnClickListener {
	final PlaceEditActivity owner;

	ClearPlaceClickListener(PlaceEditActivity paramPlaceEditActivity) {
		owner = paramPlaceEditActivity;
	}

	@Override
	public final void onClick(View paramView) {
		owner.input.setText("");
	}
}
