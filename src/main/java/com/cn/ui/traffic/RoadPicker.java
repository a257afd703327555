/*
 * Binds the road row of a traffic screen, a non-focusable road input plus menu, clear and favorite
 * buttons, to a MapPanel and a FavoriteDao. It also shows the panel's expand button and calls
 * toggleMapMode(true). The constructor restores the first saved road path from Prefs into road and
 * the input, and setRoad replaces that road later. The favorite button's image follows
 * favoriteDb.exists for the input text under 22. refreshFavorites keeps a name-keyed table of
 * collected roads.
 */
package com.cn.ui.traffic;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.basic.MapPanel;
import xxt.com.cn.basic.MapPlace;
import xxt.com.cn.basic.cache.FavoriteDao;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.ui.ChoiceDialog;
import xxt.com.cn.ui.FavoriteCallback;

public final class RoadPicker {
	/**
	 * Maps each road name to its collected-road map and is rebuilt by refreshFavorites. A repeated
	 * name keeps only the last map, and Hashtable throws on a null name.
	 */
	private Hashtable favoriteMap = new Hashtable();

	private View.OnTouchListener touchListener = new RoadEditTouchListener(this);

	MapPlace road = new MapPlace();
	DialogHost host;
	public AutoCompleteTextView roadInput;
	Context context;

	Activity activity;

	FavoriteCallback favoriteCallback = new RoadFavoriteCallback(this);

	MapPanel mapHost;

	private ImageView roadButton, clearButton, favoriteButton;

	private View.OnClickListener roadClickListener = new OpenSelectClickListener(this);

	ChoiceDialog menuDialog;

	private View.OnClickListener clearClickListener = new QueryClickListener(this);

	/* 收藏按钮 */
	/*
	 * 收藏地点
	 */
	private View.OnClickListener favoriteClickListener = new FavoriteClickListener2(this);

	/* 地点收藏数据库访问接口 */

	FavoriteDao favoriteDb;

	String[] names = { "我的收藏" };

	public RoadPicker(Activity activity, MapPanel mapPanel, FavoriteDao favoriteDao) {
		// The cast throws ClassCastException if the activity does not implement DialogHost.
		host = (DialogHost) activity;
		context = activity;
		mapHost = mapPanel;

		this.activity = activity;
		favoriteDb = favoriteDao;

		/* 绑定道路编辑对话框 */
		roadInput = (AutoCompleteTextView) this.activity.findViewById(R.id.roadInput);
		roadInput.setOnTouchListener(touchListener);
		// The box cannot take focus, so taps go through RoadEditTouchListener, which opens the
		// editor.
		roadInput.setFocusable(false);
		mapHost.setExpandButtonVisible(true);
		mapHost.setExpandButtonVisible(true);
		mapHost.toggleMapMode(true);

		/* 绑定道路清除按钮 */
		clearButton = (ImageView) this.activity.findViewById(R.id.clearButton);
		clearButton.setOnClickListener(clearClickListener);

		/* 绑定道路收藏按钮 */
		favoriteButton = (ImageView) this.activity.findViewById(R.id.favoriteButton);
		favoriteButton.setOnClickListener(favoriteClickListener);

		// 根据数据库中是否有收藏记录控制按钮状态
		if (1 == favoriteDb.exists(22, roadInput.getText().toString()))
			favoriteButton.setImageResource(R.drawable.hover_d);
		else
			favoriteButton.setImageResource(R.drawable.hover_s);

		/* 绑定道路菜单按钮 */
		roadButton = (ImageView) this.activity.findViewById(R.id.menuButton);
		roadButton.setOnClickListener(roadClickListener);

		// Saved paths are separated by ';' and the fields within a path by ','.
		String str = Prefs.getString("esurfingcom.cn.basic.RoadPathCollect");
		if ((str != null) && (!str.equals(""))) {
			// 只取最新一条记录
			String[] pathInfo1 = (str.split(";"));
			// Fields are taken by position, so fewer than six fields throws
			// ArrayIndexOutOfBoundsException and a non-numeric coordinate makes parseDouble throw
			// NumberFormatException.
			String[] pathInfo2 = pathInfo1[0].split(",");
			String uid = pathInfo2[0];
			String description = pathInfo2[1];
			String originLongitude = pathInfo2[2];
			String originLatitude = pathInfo2[3];
			String destinationLongitude = pathInfo2[4];
			String destinationLatitude = pathInfo2[5];

			MapPlace mapPlace = new MapPlace();
			mapPlace.uid = uid;
			// The saved description becomes title, and description is left empty.
			mapPlace.description = "";
			mapPlace.title = description;
			// Arguments are given latitude first and longitude second, the reverse of the stored
			// longitude,latitude order.
			mapPlace.fromPoint = new NgeoPoint(Double.parseDouble(originLatitude),
					Double.parseDouble(originLongitude));
			mapPlace.toPoint = new NgeoPoint(Double.parseDouble(destinationLatitude),
					Double.parseDouble(destinationLongitude));
			// The center is the midpoint in degrees, e.g. lat 30.0 and 31.0 give 30.5.
			mapPlace.centerPoint = new NgeoPoint(
					(Double.parseDouble(originLatitude) + Double
							.parseDouble(destinationLatitude)) / 2.0D,
					(Double.parseDouble(originLongitude) + Double
							.parseDouble(destinationLongitude)) / 2.0D);
			road = mapPlace;
			// The input shows the road's uid, so the favorite checks here and in setRoad look up
			// that uid text.
			roadInput.setText(uid);
			roadInput.setSelection(uid.length());

			ImageView imageView = (ImageView) this.activity.findViewById(R.id.favoriteButton);
			if (1 == favoriteDb.exists(22, roadInput.getText().toString()))
				imageView.setImageResource(R.drawable.hover_d);
			else
				imageView.setImageResource(R.drawable.hover_s);
		}
	}

	/**
	 * Rebuilds favoriteMap from RoadEditActivity.loadCollectedRoads, keyed by each map's name.
	 * Clearing first drops names that are no longer collected.
	 */
	protected final void refreshFavorites() {
		List localList = RoadEditActivity.loadCollectedRoads();
		favoriteMap.clear();
		Iterator localIterator = localList.iterator();
		while (localIterator.hasNext()) {
			HashMap localHashMap = (HashMap) localIterator.next();
			favoriteMap.put((String) localHashMap.get("name"), localHashMap);
		}
	}

	/**
	 * Replaces road and shows its uid. Unlike PlacePicker.setPlace, it does not move the cursor or
	 * save to Prefs.
	 */
	public final void setRoad(MapPlace place) {
		road = place;
		roadInput.setText(road.uid);

		ImageView imageView = (ImageView) this.activity.findViewById(R.id.favoriteButton);
		if (1 == favoriteDb.exists(22, roadInput.getText().toString()))
			imageView.setImageResource(R.drawable.hover_d);
		else
			imageView.setImageResource(R.drawable.hover_s);
	}
}
