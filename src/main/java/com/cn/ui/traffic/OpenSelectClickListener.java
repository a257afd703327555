/*
 * Opens the RoadPicker's choice dialog over names, building the ChoiceDialog on the first click
 * and keeping it in menuDialog for reuse on later clicks.
 */
package com.cn.ui.traffic;

import android.view.View;

import xxt.com.cn.ui.ChoiceDialog;

final class OpenSelectClickListener implements View.OnClickListener {
	final RoadPicker owner;

	OpenSelectClickListener(RoadPicker picker) {
		owner = picker;
	}

	public final void onClick(View view) {
		if (owner.menuDialog == null)
			owner.menuDialog = new ChoiceDialog(owner.context, "请选择", owner.names,
					owner.favoriteCallback);
		owner.menuDialog.show();
	}
}
