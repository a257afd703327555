/*
 * Sends the detail page's track list back to the map when a step is tapped. It passes the tapped
 * position as index and type "tp", so showRouteTracks decodes the tracks with RouteParser.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import xxt.com.cn.ui.RouteData;

/** 出行详情列表项点击监听器 */
final class TravelDetailItemClickListener implements AdapterView.OnItemClickListener {
	final TravelDetial owner;

	TravelDetailItemClickListener(TravelDetial travelDetial) {
		owner = travelDetial;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// Taps are ignored while the route has an empty segment, and the page stays open.
		if (!owner.hasEmptySegment) {
			RouteData.routeMode = 1;
			// Returns the tracks to the map screen, which draws them (result code 5).
			Intent intent = new Intent();
			intent.putExtra("index", position);
			intent.putExtra("type", "tp");
			// Passes the whole list, not only the tapped track.
			intent.putExtra("listTrack", (String[]) owner.trackList.toArray(new String[0]));
			owner.setResult(5, intent);
			owner.finish();
		}
	}
}
