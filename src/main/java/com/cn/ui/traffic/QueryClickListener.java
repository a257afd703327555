/*
 * Runs a road query for RoadPicker. Blank input shows a prompt; otherwise the favorite icon shows
 * whether the road text is already stored, and the map draws the road and zooms to span its from
 * and to points.
 */
package com.cn.ui.traffic;

import android.view.View;
import android.widget.ImageView;

import xxt.com.cn.R;

final class QueryClickListener implements View.OnClickListener {
	final RoadPicker owner;

	QueryClickListener(RoadPicker picker) {
		owner = picker;
	}

	public final void onClick(View view) {
		if (owner.roadInput.getText().toString().trim().equals(""))
			owner.host.showTitledMessage("提示信息", "请输入查询内容。");
		else {
			ImageView imageView = (ImageView) owner.activity
					.findViewById(R.id.favoriteButton);
			// An exists result of 1 selects hover_d, the same image FavoriteClickListener2 sets
			// after adding a new favorite.
			if (1 == owner.favoriteDb.exists(22, owner.roadInput.getText()
					.toString()))
				imageView.setImageResource(R.drawable.hover_d);
			else
				imageView.setImageResource(R.drawable.hover_s);
			// Overlays are cleared first so only the queried road is drawn before the map fits
			// its bounds.
			owner.mapHost.clearOverlays();
			owner.mapHost.markerController.showItem(
					owner.road, null, -1);
			owner.mapHost.zoomController
					.zoomToSpan(owner.road.fromPoint,
							owner.road.toPoint);
		}
	}
}
