/*
 * Opens the place editor for the start field when it is pressed. It uses request code 3 and a
 * matching "resultCode" extra, so the returned place can be told apart from the end field's code
 * 4.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/** 起点地名编辑框触屏监听器 - 触摸时弹出地名编辑页 */
final class StartPlaceTouchListener implements View.OnTouchListener {
	final TravelRouteController owner;

	StartPlaceTouchListener(TravelRouteController controller) {
		owner = controller;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Intent intent = new Intent(owner.activity, PlaceEditActivity.class);
			intent.putExtra("resultCode", "3");
			owner.activity.startActivityForResult(intent, 3);
		}

		// Returning false leaves the touch unconsumed, so the view's own handling still runs.
		return false;
	}
}
