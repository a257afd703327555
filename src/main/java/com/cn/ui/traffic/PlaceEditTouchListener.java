/*
 * Opens PlaceEditActivity for a result when the picker's non-focusable input box is pressed, so
 * the place is edited on a separate screen.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

final class PlaceEditTouchListener implements View.OnTouchListener {
	final PlacePicker owner;

	PlaceEditTouchListener(PlacePicker paramPlacePicker) {
		owner = paramPlacePicker;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// Returning false leaves the event to the view's own handling.
		if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			Intent localIntent1 = new Intent(owner.activity,
					PlaceEditActivity.class);
			// The editor gets "2" as a string extra, and request code 2 comes back with its reply.
			localIntent1.putExtra("resultCode", "2");
			owner.activity.startActivityForResult(localIntent1, 2);
		}
		return false;
	}

}
