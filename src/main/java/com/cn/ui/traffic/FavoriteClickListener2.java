/*
 * Handles the favorite button of a RoadPicker: blank road input only shows a message; otherwise
 * the road text and the road's string form are saved through favoriteDb, and the returned code
 * picks the feedback.
 */
package com.cn.ui.traffic;

import android.view.View;
import android.widget.ImageView;

import xxt.com.cn.R;

final class FavoriteClickListener2 implements View.OnClickListener {
	final RoadPicker owner;

	FavoriteClickListener2(RoadPicker picker) {
		owner = picker;
	}

	public final void onClick(View view) {
		if (owner.roadInput.getText().toString().trim().equals(""))
			owner.host.showMessage("没有可收藏的道路");
		else {
			// Codes 0, 1 and 2 each get their own message below, and anything else gets a generic
			// failure; only 0 also switches the favorite button to hover_d.
			int i = owner.favoriteDb.addFavorite(22, owner.roadInput
					.getText().toString(), "", owner.road.toString(), "");
			if (i == 0) {
				((ImageView) owner.activity.findViewById(R.id.favoriteButton))
						.setImageResource(R.drawable.hover_d);
				owner.host.showInfo("新增收藏记录");
			} else if (i == 1)
				owner.host.showInfo("收藏记录已存在...");
			else if (i == 2)
				owner.host.showInfo("记录已满，请删除...");
			else
				owner.host.showInfo("操作失败，请查看日志");
		}
	}
}
