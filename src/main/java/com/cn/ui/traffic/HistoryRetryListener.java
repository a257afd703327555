/*
 * Dialog button listener that retries the history image load through TabHistory.loadTrafficImage,
 * whatever button index it gets.
 */
package com.cn.ui.traffic;

import android.content.DialogInterface;

final class HistoryRetryListener implements DialogInterface.OnClickListener {

	final TabHistory tab;

	HistoryRetryListener(TabHistory tabHistory) {
		tab = tabHistory;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		tab.loadTrafficImage();
	}
}
