/*
 * Opens the end-place chooser over TravelRouteController.placeLabels and delivers picks to
 * endOptionListener. The dialog is built on the first click, and show is called even when it is
 * already open.
 */
package com.cn.ui.traffic;

import android.view.View;

import xxt.com.cn.ui.ChoiceDialog;

final class ShowRoadChoiceClickListener implements View.OnClickListener {
	final TravelRouteController owner;

	ShowRoadChoiceClickListener(TravelRouteController paramTravelRouteController) {
		owner = paramTravelRouteController;
	}

	@Override
	public final void onClick(View paramView) {
		if (owner.endPlaceSelector == null)
			owner.endPlaceSelector = new ChoiceDialog(
					owner.context, "请选择",
					TravelRouteController.placeLabels,
					owner.endOptionListener);
		owner.endPlaceSelector.show();
	}

}
