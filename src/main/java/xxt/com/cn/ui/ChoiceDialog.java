/*
 * show builds a new AlertDialog list from the current title and items on each call, and onClick
 * passes the tapped item's text to the FavoriteCallback.
 */
package xxt.com.cn.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Single-choice list dialog: a tap on an item hands the item to the callback.
 */
public class ChoiceDialog implements DialogInterface.OnClickListener {
	private Context context;
	private String title;
	private String[] items;
	private FavoriteCallback callback;
	private AlertDialog dialog;

	public ChoiceDialog(Context context, String title, String[] items, FavoriteCallback callback) {
		this.context = context;
		this.title = title;
		this.items = items;
		this.callback = callback;
	}

	public void setItems(String[] items) {
		// Takes effect at the next show; a dialog already on screen keeps its list.
		this.items = items;
	}

	public void show() {
		dialog = new AlertDialog.Builder(context).setTitle(title).setItems(items, this).show();
	}

	public boolean isShowing() {
		// False before the first show.
		return dialog != null && dialog.isShowing();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.onSelected(items[which]);
	}
}
