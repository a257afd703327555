/*
 * Callback that, once a request finishes, passes the loader's map URL joined to its label by a
 * slash to TabHistory.updateImageUrl.
 */
package com.cn.ui.traffic;

import app.network.ResultCallback;

final class HistoryRefreshListener implements ResultCallback {

	final TabHistory tab;

	HistoryRefreshListener(TabHistory tabHistory) {
		tab = tabHistory;
	}

	@Override
	public final void onFinish() {
		tab.updateImageUrl((new StringBuilder())
				.append(tab.trafficImageLoader.getMapUrl()).append("/")
				.append(tab.trafficImageLoader.getLabel()).toString());
	}
}
