/*
 * Shows the picker's menu dialog of place labels. The dialog is built on the first click and
 * reused after that, and a dialog already showing is not shown again.
 */
package com.cn.ui.traffic;

import android.view.View;

import xxt.com.cn.ui.ChoiceDialog;

final class PlaceMenuClickListener implements View.OnClickListener {
	final PlacePicker owner;

	PlaceMenuClickListener(PlacePicker paramPlacePicker) {
		owner = paramPlacePicker;
	}

	@Override
	public final void onClick(View paramView) {
		if (owner.menuDialog == null)
			owner.menuDialog = new ChoiceDialog(owner.context, "请选择",
					owner.places, owner.placeCallback);
		if (!owner.menuDialog.isShowing())
			owner.menuDialog.show();
	}

}
