/*
 * Saves the picker's current place as a favorite when clicked. It refuses when the input box is
 * blank and reports every outcome through the picker's DialogHost.
 */
package com.cn.ui.traffic;

import android.view.View;
import android.widget.ImageView;

import xxt.com.cn.R;

final class FavoriteClickListener implements View.OnClickListener { // 收藏地点
	final PlacePicker owner;

	FavoriteClickListener(PlacePicker paramPlacePicker) {
		owner = paramPlacePicker;
	}

	@Override
	public final void onClick(View paramView) {
		if (owner.placeInput.getText().toString().trim().equals("")) {
			owner.listener.showMessage("没有可收藏的地点");
			return;
		}

		// Stores uid, description and the center point joined with ';' under 21, the same value
		// PlacePicker passes to exists when it chooses the favorite icon.
		int i = owner.favoriteDb.addFavorite(21,
				owner.place.uid, owner.place.description,
				owner.place.centerPoint.joinLngLatText(";"), "");

		// Only result 0 switches the icon to hover_d, the image PlacePicker shows for an existing
		// favorite. Results 1, 2 and any other value only show a message.
		if (i == 0) {
			ImageView localImageView = (ImageView) owner.activity
					.findViewById(R.id.placeFavorite);
			localImageView.setImageResource(R.drawable.hover_d);
			owner.listener.showInfo("新增收藏记录");
		} else if (i == 1) {
			owner.listener.showInfo("收藏记录已存在...");
		} else if (i == 2) {
			owner.listener.showInfo("记录已满，请删除...");
		} else {
			owner.listener.showInfo("操作失败，请查看日志");
		}
	}
}
