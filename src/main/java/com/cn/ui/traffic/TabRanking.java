/*
 * onCreate starts RoadDataLoader with refreshCallback and prepares one ConfirmDialog that is
 * reused for every row. A row tap fills that dialog from the row's map and keeps the road name in
 * currentRoadName. searchRoad runs a road query by name through a single RoadQueryEngine created
 * on first use.
 */
package com.cn.ui.traffic;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.ui.ConfirmDialog;
import app.network.ResultCallback;
import app.network.RoadDataLoader;
import app.network.RoadQueryEngine;

/**
 * 拥堵排行：列出拥堵路段，选中一条后查询该道路并返回给路况地图（结果码1）。
 */
public class TabRanking extends BasicActivity implements AdapterView.OnItemClickListener {
	ListView rankingList;
	List roadList = new ArrayList();
	SimpleAdapter adapter;

	RoadDataLoader dataLoader;
	RoadQueryEngine queryTask;

	ConfirmDialog infoDialog;
	String currentRoadName;

	private ResultCallback refreshCallback = new RankingRefreshListener(this);

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_ranking);

		rankingList = (ListView) findViewById(R.id.ranking_list);
		rankingList.setOnItemClickListener(this);

		infoDialog = new ConfirmDialog(this, "", "");
		infoDialog.setPositiveButton("查看地图", new RankingRefreshCallback(this));
		infoDialog.setNegativeButton("关闭窗口", infoDialog.dismissListener);

		dataLoader = new RoadDataLoader(this);
		dataLoader.execute(refreshCallback);
	}

	final void bindAdapter() {
		// Each row map in roadList must hold Content and Speed, which are shown in the two text
		// views of traffic_ranking_item.
		adapter = new SimpleAdapter(this, roadList, R.layout.traffic_ranking_item,
				new String[] { "Content", "Speed" }, new int[] { R.id.ranking_content,
						R.id.ranking_speed });
		rankingList.setAdapter(adapter);
	}

	final void searchRoad(String roadName) {
		if (queryTask == null) {
			// Created once and reused; the name is set before every execute.
			queryTask = new RoadQueryEngine(this);
		}
		queryTask.setName(roadName);
		queryTask.execute(new RankingResultListener(this));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes roadList directly, so the adapter must be bound to this same list; a
		// missing key appears as the text null in the message.
		HashMap item = (HashMap) roadList.get(position);
		currentRoadName = (String) item.get("roadName");
		infoDialog.setTitle(currentRoadName);
		infoDialog.setMessage(new StringBuilder().append("路段：").append(item.get("Path"))
				.append("\n起点：").append(item.get("strRoadName"))
				.append("\n终点：").append(item.get("endRoadName"))
				.append("\n车速：").append(item.get("Speed")).toString());
		infoDialog.show();
	}
}
