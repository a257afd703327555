/*
 * Ignores every marker index change; PlacePicker passes it to showItem as the callback.
 */
package com.cn.ui.traffic;

import xxt.com.cn.basic.OnIndexChangedListener;

final class NoOpPlaceCallback implements OnIndexChangedListener {
	NoOpPlaceCallback(PlacePicker paramPlacePicker) {
	}

	@Override
	public final void onIndexChanged(int paramInt) {
	}

}
