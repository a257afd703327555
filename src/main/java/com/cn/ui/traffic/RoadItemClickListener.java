/*
 * Ends the road editor with the tapped row. It reads the name, address, highlight and the
 * coordinate strings lx, ly, rx and ry from that row's map and saves them through saveRoadPath. It
 * then returns all of them as Intent extras.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class RoadItemClickListener implements AdapterView.OnItemClickListener {
	final RoadEditActivity owner;

	RoadItemClickListener(RoadEditActivity paramRoadEditActivity) {
		owner = paramRoadEditActivity;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// paramInt indexes owner.results, the list RoadSearchCallback binds to the result list's
		// adapter, so the tapped row and its map line up.
		HashMap localHashMap = (HashMap) owner.results.get(paramInt);
		String str1 = (String) localHashMap.get("name");
		String str2 = (String) localHashMap.get("address");
		String str3 = (String) localHashMap.get("highlight");
		String str4 = (String) localHashMap.get("lx");
		String str5 = (String) localHashMap.get("ly");
		String str6 = (String) localHashMap.get("rx");
		String str7 = (String) localHashMap.get("ry");

		// address goes back in the result but is not passed to saveRoadPath.
		RoadEditActivity.saveRoadPath(str1, str3, str4, str5, str6, str7);
		Bundle localBundle = new Bundle();
		localBundle.putString("name", str1);
		localBundle.putString("address", str2);
		localBundle.putString("highlight", str3);
		localBundle.putString("lx", str4);
		localBundle.putString("ly", str5);
		localBundle.putString("rx", str6);
		localBundle.putString("ry", str7);
		Intent localIntent = new Intent(owner, Traffic.class);
		localIntent.putExtras(localBundle);
		// The result code is always 1, whatever request code the editor was started with.
		owner.setResult(1, localIntent);
		owner.finish();
	}
}
