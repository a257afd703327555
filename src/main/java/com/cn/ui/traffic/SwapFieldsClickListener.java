/*
 * Swaps the route's start and end, both the points and the field texts, and puts each field's
 * cursor at the end of its new text.
 */
package com.cn.ui.traffic;

import android.view.View;

import xxt.com.cn.map.NgeoPoint;

final class SwapFieldsClickListener implements View.OnClickListener {
	final TravelRouteController owner;

	SwapFieldsClickListener(TravelRouteController paramTravelRouteController) {
		owner = paramTravelRouteController;
	}

	@Override
	public final void onClick(View paramView) {
		// The old start point is held in a local so it survives the reassignment; both texts are
		// read before either field is written for the same reason.
		NgeoPoint localNgeoPoint = owner.startPoint;
		owner.startPoint = owner.endPoint;
		owner.endPoint = localNgeoPoint;
		String str1 = owner.startEdit.getText()
				.toString();
		String str2 = owner.endEdit.getText().toString();
		owner.startEdit.setText(str2);
		owner.startEdit.setSelection(str2.length());
		owner.endEdit.setText(str1);
		owner.endEdit.setSelection(str1.length());
	}
}
