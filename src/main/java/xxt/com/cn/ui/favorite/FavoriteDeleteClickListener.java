/*
 * Handles a favorite row's action button. When the adapter is editable, it opens the record at its
 * row position through handleItemClick. Otherwise it asks for confirmation and hands the same
 * position to FavoriteDeleteConfirmListener.
 */
package xxt.com.cn.ui.favorite;

import android.app.AlertDialog;
import android.view.View;

import app.model.StationRecord;

final class FavoriteDeleteClickListener implements android.view.View.OnClickListener {

	FavoriteDeleteClickListener(FavoritesAdapter favoritesadapter, int i) {
		adapter = favoritesadapter;
		position = i;
	}

	public final void onClick(View view) {
		if (adapter.isEditable) {
			StationRecord info = (StationRecord) adapter.items.get(position);
			adapter.handleItemClick(info);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
			builder.setTitle("提示");
			builder.setMessage("确定删除该条收藏吗？");
			builder.setPositiveButton("确定", new FavoriteDeleteConfirmListener(
					FavoriteDeleteClickListener.this, position));
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}
	}

	private final int position;
	final FavoritesAdapter adapter;
}
