/*
 * Copies the loader's road segments into the ranking screen's list and rebinds its adapter once
 * loading finishes.
 */
package com.cn.ui.traffic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.network.ResultCallback;

/** 排名刷新监听器 - 路况排行数据刷新完成回调 */
final class RankingRefreshListener implements ResultCallback {
	final TabRanking owner;

	RankingRefreshListener(TabRanking ranking) {
		owner = ranking;
	}

	@Override
	public final void onFinish() {
		List result = owner.dataLoader.getRoadSegments();
		// Cleared first, so a refresh replaces the earlier rows instead of appending to them.
		owner.roadList.clear();
		Iterator iterator = result.iterator();

		while (iterator.hasNext()) {
			HashMap item = (HashMap) iterator.next();
			owner.roadList.add(item);
		}

		owner.bindAdapter();
	}
}
