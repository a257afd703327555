/*
 * Empties the road editor's input box on each click, holding the RoadEditActivity whose input it
 * clears.
 */
package com.cn.ui.traffic;

import android.view.View;

final class ClearRoadClickListener implements View.OnClickListener {
	final RoadEditActivity owner;

	ClearRoadClickListener(RoadEditActivity paramRoadEditActivity) {
		owner = paramRoadEditActivity;
	}

	@Override
	public final void onClick(View paramView) {
		owner.input.setText("");
	}
}
