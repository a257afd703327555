/*
 * Opens the Favorites screen with flag 22 for any menu pick, then finishes the host activity, so
 * going back from Favorites does not return to it.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.os.Bundle;

import xxt.com.cn.ui.FavoriteCallback;
import xxt.com.cn.ui.favorite.Favorites;

final class RoadFavoriteCallback implements FavoriteCallback {
	final RoadPicker owner;

	RoadFavoriteCallback(RoadPicker paramRoadPicker) {
		owner = paramRoadPicker;
	}

	@Override
	public final void onSelected(String paramString) {
		Bundle localBundle = new Bundle();
		localBundle.putInt("flag", 22);
		Intent localIntent = new Intent(owner.activity, Favorites.class);
		localIntent.putExtras(localBundle);
		owner.activity.startActivity(localIntent);
		owner.activity.finish();
	}
}
