/*
 * On confirm, removes the record at the stored position from the adapter's list, deletes it from
 * the store by its serial, and redraws through Favorites' static adapter.
 */
package xxt.com.cn.ui.favorite;

import android.content.DialogInterface;

import app.model.StationRecord;

final class FavoriteDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

	FavoriteDeleteConfirmListener(FavoriteDeleteClickListener favoritedeleteclicklistener, int i) {
		parent = favoritedeleteclicklistener;
		position = i;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		StationRecord record = (StationRecord) parent.adapter.items.remove(position);
		// The row is dropped from the in-memory list before the store is touched, so the list
		// changes even if the delete call does nothing.
		if (record != null)
			parent.adapter.favoriteDao.deleteById(record.getSerial());
		Favorites.adapter.notifyDataSetChanged();
	}

	private final int position;
	final FavoriteDeleteClickListener parent;
}
