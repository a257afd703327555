/*
 * Activity that shows one of two planned driving routes passed in the Intent. onCreate reads the
 * start, end and GPS extras, loads the route 1 or route 2 extras by the flag extra, wires the two
 * tabs and marks the collect button if start--end is already a type 24 favorite. populateRouteList
 * turns the route string into list rows between a start row and an end row. routeCollect saves the
 * pair, and showMap hands the track list over through static RouteData fields.
 */
package com.cn.ui.traffic;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.FavoriteDao;
import app.model.StationRecord;
import xxt.com.cn.ui.MapRouteLine;
import xxt.com.cn.ui.RouteData;

/**
 * TravelDetial 显示旅行路线规划详细信息
 */
public class TravelDetial extends BasicActivity {

	private String routeData;// 固定格式返回的路线规划信息中取得

	private String totalTime;// 规划的总时间

	private String distance;// 路线总的距离

	private SimpleAdapter routeAdapter;// listView Adapter

	/**
	 * Rows for routeAdapter, each a map with the keys icon and content; populateRouteList clears
	 * and rebuilds them.
	 */
	private List listItems;

	private ListView routeListView;// 规划路线列表

	private TextView startView;// 出发点

	private TextView endView;// 终点

	private TextView timeView;// 规划的时间,距离

	TextView leftTab;

	TextView rightTab;

	private String startName; // 开始的点

	private String endName; // 规划的终点

	private String startGps; // 开始点的经纬坐标

	private String endGps; // 终点的经纬坐标

	private FavoriteDao database;// 数据库操作类

	private ImageButton collectButton; // 收藏按钮

	/**
	 * Track strings of the shown route. They are replaced by the listTrack1 or listTrack2 extra
	 * and copied into RouteData.encryptData by showMap.
	 */
	List trackList = new ArrayList();

	// 判断轨迹是否为空
	boolean hasEmptySegment = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置页面显示
		setContentView(R.layout.traffic_moreroute);
		listItems = new ArrayList();
		// 读取Intent中参数
		startName = (String) getIntent().getSerializableExtra("start");
		endName = (String) getIntent().getSerializableExtra("end");
		startGps = (String) getIntent().getSerializableExtra("startGPS");
		endGps = (String) getIntent().getSerializableExtra("endGps");
		// The cast and unboxing need the flag extra to be present. true loads the route 1 extras
		// and highlights the left tab; false loads the route 2 ones and highlights the right tab.
		boolean flag = (Boolean) getIntent().getSerializableExtra("flag");

		if (flag) {
			this.readRoute1Extras();
		} else {
			this.readRoute2Extras();
		}
		
		routeListView = (ListView) this.findViewById(R.id.ul_traffics);
		startView = (TextView) this.findViewById(R.id.tv_startpoint);
		endView = (TextView) this.findViewById(R.id.tv_endpoint);
		timeView = (TextView) this.findViewById(R.id.tv_collecteTime);
		leftTab = (TextView) this.findViewById(R.id.tv_left);
		rightTab = (TextView) this.findViewById(R.id.tv_right);

		if (flag) {
			leftTab.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.trip_pin_text_bg));
		} else {
			rightTab.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.trip_pin_text_bg));
		}
		leftTab.setClickable(true);
		rightTab.setClickable(true);
		// The left tab gets the right-tab listener and the right tab the left one.
		leftTab.setOnClickListener(new TravelDetailRightTabListener(this));
		rightTab.setOnClickListener(new TravelDetailLeftTabListener(this));

		// 设置数据初始数据
		startView.setText(startName);
		endView.setText(endName);
		timeView.setText(totalTime + "分钟" + " / " + distance);

		database = new FavoriteDao(this);
		collectButton = (ImageButton) this.findViewById(R.id.ib_collect);
		// Type 24 holds route favorites keyed start--end. The loop stops at a match, leaving the
		// checked icon; with no favorites the button keeps its layout background.
		Iterator it = database.getByType(24).iterator();
		while (it.hasNext()) {
			StationRecord baseData = (StationRecord) it.next();
			// 收藏路线规划的格式为起点--终点
			if (baseData.getCode().equals(startName + "--" + endName)) {
				collectButton.setBackgroundResource(R.drawable.collect_checked);

				break;
			} else {
				collectButton.setBackgroundResource(R.drawable.collect);
			}
		}
		populateRouteList();
	}

	/**
	 * populateRouteList 生成快捷线路列表.
	 */
	final void populateRouteList() {
		listItems.clear();
		// hasEmptySegment is true if any track segment of the route shown is null or empty (an
		// empty trackList leaves it false); it is set here because the tabs switch trackList.
		hasEmptySegment = trackList.contains(null) || trackList.contains("");

		HashMap map = new HashMap();
		map.put("icon", R.drawable.ic_qidian);
		map.put("content", startName);

		listItems.add(map);

		List routeList = new ArrayList();
		// Each semicolon piece needs at least four comma fields: [0] lead-in text, [1] road, [2]
		// direction and [3] distance shown in metres. Fewer fields throw.
		String[] pieces = routeData.split(";");
		for (int index = 0; index < pieces.length; index++) {
			String[] pieceSegs = pieces[index].split(",");
			String distance = pieceSegs[3];
			String finalDis = "";
			// More than five characters switches to kilometres with one decimal, rounded half up.
			// 123456 becomes 123.5公里 while 12345 stays 12345米, and a decimal point counts as a
			// character.
			if (distance.toCharArray().length > 5) {
				double tempDis = Double.parseDouble(distance) / 1000;
				BigDecimal disValue = new BigDecimal(tempDis).setScale(1,
						BigDecimal.ROUND_HALF_UP);
				String finalDisValue = disValue.toEngineeringString();
				finalDis = finalDisValue + "公里";
			} else {
				finalDis = distance + "米";
			}

			String segment;

			// The first piece starts from the start point and ignores field 0; the last one adds
			// the arrival at the end point.
			if (index == 0) {
				segment = "从起点,进入" + pieceSegs[1] + ",向" + pieceSegs[2] + "行驶"
						+ finalDis;
			} else if (index == pieces.length - 1) {
				segment = pieceSegs[0] + ",进入" + pieceSegs[1] + ",向"
						+ pieceSegs[2] + "行驶" + finalDis + ",到达终点";
			} else {
				segment = pieceSegs[0] + ",进入" + pieceSegs[1] + ",向"
						+ pieceSegs[2] + "行驶" + finalDis;
			}
			routeList.add(segment);
		}

		for (int i = 0; i < routeList.size(); i++) {
			HashMap map1 = new HashMap();
			map1.put("icon", R.drawable.rightarrow);
			map1.put("content", (String) routeList.get(i));
			listItems.add(map1);
		}

		HashMap map2 = new HashMap();
		map2.put("icon", R.drawable.ic_zhongdian);
		map2.put("content", endName);
		listItems.add(map2);

		// distance here is the field again, not the loop's local, so the label matches the route
		// extras read last.
		timeView.setText(totalTime + "分钟" + " / " + distance);

		routeAdapter = new SimpleAdapter(TravelDetial.this, listItems,
				R.layout.mapgo_subinfo, new String[] { "icon", "content" },
				new int[] { R.id.icon, R.id.content });

		routeListView.setAdapter(routeAdapter);
		routeListView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Loads the route 2 time, distance, route string and track list. populateRouteList reads these
	 * fields, so it must run after this.
	 */
	final void readRoute2Extras() {

		totalTime = (String) TravelDetial.this.getIntent().getSerializableExtra(
				"totalTime2");
		distance = (String) TravelDetial.this.getIntent().getSerializableExtra(
				"dis2");
		routeData = (String) TravelDetial.this.getIntent().getSerializableExtra(
				"route2");
		trackList = (ArrayList) TravelDetial.this.getIntent()
				.getSerializableExtra("listTrack2");
	}

	/**
	 * Same as readRoute2Extras but for the extras ending in 1.
	 */
	final void readRoute1Extras() {
		totalTime = (String) TravelDetial.this.getIntent().getSerializableExtra(
				"totalTime1");
		distance = (String) TravelDetial.this.getIntent().getSerializableExtra(
				"dis1");
		routeData = (String) TravelDetial.this.getIntent().getSerializableExtra(
				"route1");
		trackList = (ArrayList) TravelDetial.this.getIntent()
				.getSerializableExtra("listTrack1");
	}

	/**
	 * onDestroy Activity销毁时调用.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 销毁收藏数据库实例
		if (database != null) {
			database.close();
			database = null;
		}

	}

	// listener of the route item
	private AdapterView.OnItemClickListener itemClickListener = new TravelDetailItemClickListener(this);

	/**
	 * Stores a type 24 favorite with the code start--end, the same format onCreate matches, and
	 * start--end GPS as the last value.
	 */
	public void routeCollect(View v) {
		int nRet = database
				.addFavorite(24, new StringBuilder().append(startName).append(
						"--").append(endName).toString(), "", "",
						new StringBuilder().append(startGps).append("--")
								.append(endGps).toString());
		// Results of addFavorite: 0 means added, 1 already present and 2 list full, and anything
		// else is reported as a failure. Only 0 and 1 show the checked icon.
		if (nRet == 0) {
			this.showInfo("新增收藏记录");

			collectButton.setBackgroundResource(R.drawable.collect_checked);

		} else if (nRet == 1) {
			this.showInfo("收藏记录已存在...");
			collectButton.setBackgroundResource(R.drawable.collect_checked);
		} else if (nRet == 2) {
			this.showInfo("记录已满，请删除...");
			collectButton.setBackgroundResource(R.drawable.collect);
		} else {
			this.showInfo("操作失败，请查看日志");
			collectButton.setBackgroundResource(R.drawable.collect);
		}

	}

	public void showMap(View v) {
		// The static RouteData fields are set before MapRouteLine opens with the extra type=tp.
		// toArray into a String array needs every track entry to be a String.
		RouteData.routeType = 1;
		RouteData.encryptData = (String[]) this.trackList.toArray(new String[0]);

		RouteData.routeMode = 1;

		this.openActivityWithExtra(MapRouteLine.class, "type", "tp");

	}
}
