/*
 * Handles a pick from the place menu dialog. The first label puts that label in the input and
 * refreshes the place; any other label opens the Favorites screen.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.os.Bundle;

import xxt.com.cn.ui.FavoriteCallback;
import xxt.com.cn.ui.favorite.Favorites;

final class FavoritePlaceCallback implements FavoriteCallback {
	final PlacePicker owner;

	FavoritePlaceCallback(PlacePicker paramPlacePicker) {
		owner = paramPlacePicker;
	}

	@Override
	public final void onSelected(String paramString) {
		// Putting places[0] in the box makes refreshPlace take its GPS branch, which checks for
		// this label.
		if (paramString.equals(owner.places[0])) {
			owner.placeInput.setText(paramString);
			owner.placeInput.setSelection(paramString.length());
			PlacePicker.refreshPlace(owner);
		} else { // 点击“我的收藏”
			Bundle localBundle = new Bundle();
			// 21 is the same value FavoriteClickListener stores place favorites under.
			localBundle.putInt("flag", 21);
			Intent localIntent = new Intent(owner.activity,
					Favorites.class);
			localIntent.putExtras(localBundle);
			owner.activity.startActivity(localIntent);
		}
	}
}
