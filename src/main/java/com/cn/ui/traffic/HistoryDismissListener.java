/*
 * Dialog button listener that reloads the history traffic image through
 * TabHistory.loadTrafficImage, whatever button index it gets.
 */
package com.cn.ui.traffic;

import android.content.DialogInterface;

final class HistoryDismissListener implements DialogInterface.OnClickListener {

	final TabHistory tab;

	HistoryDismissListener(TabHistory tabHistory) {
		tab = tabHistory;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		tab.loadTrafficImage();
	}
}
