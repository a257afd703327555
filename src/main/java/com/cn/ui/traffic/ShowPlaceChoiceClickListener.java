/*
 * Opens the start-place chooser over TravelRouteController.placeLabels and delivers picks to
 * startOptionListener. The dialog is built on the first click and reused after that, and show is
 * called even when it is already open.
 */
package com.cn.ui.traffic;

import android.view.View;

import xxt.com.cn.ui.ChoiceDialog;

final class ShowPlaceChoiceClickListener implements View.OnClickListener {
	final TravelRouteController owner;

	ShowPlaceChoiceClickListener(TravelRouteController paramTravelRouteController) {
		owner = paramTravelRouteController;
	}

	@Override
	public final void onClick(View paramView) {
		if (owner.startPlaceSelector == null)
			owner.startPlaceSelector = new ChoiceDialog(
					owner.context, "请选择",
					TravelRouteController.placeLabels,
					owner.startOptionListener);
		owner.startPlaceSelector.show();
	}

}
