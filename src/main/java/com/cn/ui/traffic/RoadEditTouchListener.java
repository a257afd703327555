/*
 * Opens RoadEditActivity for a result when the road input box is pressed, then rebuilds the
 * picker's table of collected roads.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

final class RoadEditTouchListener implements View.OnTouchListener {
	final RoadPicker owner;

	RoadEditTouchListener(RoadPicker paramRoadPicker) {
		owner = paramRoadPicker;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// Favorites are reloaded right after the editor is launched.
		if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			Intent localIntent1 = new Intent(owner.activity, RoadEditActivity.class);
			// Uses request code 0 and no extras, whereas the place editor is opened with code 2
			// and a resultCode extra.
			owner.activity.startActivityForResult(localIntent1, 0);
			owner.refreshFavorites();
		}
		return false;
	}

}
