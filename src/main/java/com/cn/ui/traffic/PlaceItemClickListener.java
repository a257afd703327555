/*
 * Ends the place editor with the tapped search row. It reads the name, address, x and y strings
 * from that row's map and saves them through saveCollectedPlace. It then returns them as Intent
 * extras in the activity result.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class PlaceItemClickListener implements AdapterView.OnItemClickListener {
	final PlaceEditActivity owner;

	PlaceItemClickListener(PlaceEditActivity paramPlaceEditActivity) {
		owner = paramPlaceEditActivity;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// paramInt indexes owner.results, the list that PlaceSearchCallback builds the result
		// adapter from, so the tapped row and its map line up.
		HashMap localHashMap = (HashMap) owner.results.get(paramInt);
		String str1 = (String) localHashMap.get("name");
		String str2 = (String) localHashMap.get("address");
		String str3 = (String) localHashMap.get("x");
		String str4 = (String) localHashMap.get("y");
		PlaceEditActivity.saveCollectedPlace(str1, str2, str3, str4);
		Bundle localBundle = new Bundle();
		localBundle.putString("name", str1);
		localBundle.putString("address", str2);
		localBundle.putString("x", str3);
		localBundle.putString("y", str4);
		Intent localIntent = new Intent(owner, Traffic.class);
		localIntent.putExtras(localBundle);
		// The result code is owner.resultCode, whereas RoadItemClickListener always returns 1.
		owner.setResult(owner.resultCode, localIntent);
		owner.finish();
	}

}
