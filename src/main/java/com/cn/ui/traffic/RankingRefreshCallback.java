/*
 * Reacts to the info dialog's action by dismissing the dialog and searching again for the road
 * name the ranking screen last used.
 */
package com.cn.ui.traffic;

import xxt.com.cn.ui.ActionListener;

/** 排名刷新回调 - 实现ActionListener接口的刷新通知监听器 */
final class RankingRefreshCallback implements ActionListener {
	final TabRanking owner;

	RankingRefreshCallback(TabRanking ranking) {
		owner = ranking;
	}

	@Override
	public final void onAction() {
		owner.infoDialog.dismiss();
		owner.searchRoad(owner.currentRoadName);
	}
}
