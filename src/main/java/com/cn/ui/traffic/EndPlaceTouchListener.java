/*
 * Opens the place editor for the destination when the end field is pressed. It uses request code 4
 * and a matching "resultCode" extra, so the returned place can be told apart from the start
 * field's code 3.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/** 终点地名编辑框触屏监听器 - 触摸时弹出地名编辑页 */
final class EndPlaceTouchListener implements View.OnTouchListener {
	final TravelRouteController owner;

	EndPlaceTouchListener(TravelRouteController controller) {
		owner = controller;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Intent intent = new Intent(owner.activity, PlaceEditActivity.class);
			intent.putExtra("resultCode", "4");
			owner.activity.startActivityForResult(intent, 4);
		}

		// Returning false leaves the touch unconsumed, so the view's own handling still runs.
		return false;
	}
}
