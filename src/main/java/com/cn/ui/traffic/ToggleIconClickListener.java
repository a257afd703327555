package com.cn.ui.traffic;

import android.view.View;

import xxt.com.cn.R;

final class ToggleIconClickListener implements View.OnClickListener {
	final TravelRouteController owner;

	ToggleIconClickListener(TravelRouteController paramTravelRouteController) {
		owner = paramTravelRouteController;
	}

	@Override
	public final void onClick(View paramView) {
		// Sets shortestTime to true on every click and never back to false; both icons are
		// replaced each time.
		owner.shortestTime = true;
		owner.shortestDistanceIcon.setImageDrawable(owner.activity
				.getResources().getDrawable(R.drawable.mindstn_normal));
		owner.shortestTimeIcon.setImageDrawable(owner.activity
				.getResources().getDrawable(R.drawable.mintime_hover));
	}

}
