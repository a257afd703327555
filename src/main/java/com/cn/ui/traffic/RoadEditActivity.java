/*
 * Lets the user pick a road by name or from stored roads. Stored roads live under the
 * RoadPathCollect preference as ';'-separated records of six comma fields, written by saveRoadPath
 * and read by loadCollectedRoads into maps that showResults lists by their name entry. search runs
 * one shared RoadQueryEngine whose results reach searchCallback.
 */
package com.cn.ui.traffic;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.Prefs;
import app.network.ResultCallback;
import app.network.RoadQueryEngine;

public class RoadEditActivity extends BasicActivity {
	AutoCompleteTextView input;
	ImageButton clearButton;
	ListView resultList;
	RoadQueryEngine searcher;

	SimpleAdapter adapter;
	List results = new ArrayList();
	List collected = new ArrayList();

	private SimpleAdapter resultAdapter;

	static String illegalCharPattern = "[`~!@#$%^&*+=|{}':;',\\[\\].<>/?~！@#￥%……&;*——+|{}【】‘；：”“’。，、？]";// 非法字符模式

	private AdapterView.OnItemClickListener itemClickListener = new RoadItemClickListener(this);
	private TextWatcher textWatcher = new RoadNameTextWatcher(this);
	ResultCallback searchCallback = new RoadSearchCallback(this);

	/**
	 * Fields are joined with ',' exactly as given, so none may itself contain ',' or ';' if
	 * loadCollectedRoads is to read the six fields back in place.
	 */
	public static void saveRoadPath(String content, String title, String startx, String starty,
			String endx, String endy) {
		StringBuffer sb = new StringBuffer();
		String keyOfCollected = "esurfingcom.cn.basic.RoadPathCollect";

		sb.append(content).append(",");
		sb.append(title).append(",");
		sb.append(startx).append(",");
		sb.append(starty).append(",");
		sb.append(endx).append(",");
		sb.append(endy);

		String collected = Prefs.getString(keyOfCollected);
		// The first record is stored alone; later ones go in front with a ';' unless the same text
		// already occurs anywhere in the stored string.
		if (collected.equals("")) {
			Prefs.putString(keyOfCollected, sb.toString());
		} else if (collected.indexOf(sb.toString()) == -1) {
			collected = sb.toString() + ";" + collected;
			Prefs.putString(keyOfCollected, collected);
		}
	}

	/**
	 * Creates the engine once, without dialog or messages; when it is busy the query is skipped,
	 * otherwise it sets the name, runs with searchCallback and shows a wait notice.
	 */
	static void search(RoadEditActivity activity, String query) {
		if (activity.searcher == null) {
			activity.searcher = new RoadQueryEngine(activity);
			activity.searcher.disableDialog();
			activity.searcher.disableMessages();
		}

		if (!activity.searcher.isBusy()) {
			activity.searcher.setName(query);
			activity.searcher.execute(activity.searchCallback);
			activity.showInfo("正在查询，请稍等...");
		}
	}

	public static List loadCollectedRoads() {
		List addresses = new ArrayList();
		String keyOfCollected = "esurfingcom.cn.basic.RoadPathCollect";
		String body = Prefs.getString(keyOfCollected);
		if (!body.equals("")) {
			// With no ';' in body, split returns the whole body as its single element, so the loop
			// also covers a lone stored record.
			String[] collections = body.split(";");
			if (collections.length > 0) {
				for (int i = 0; i < collections.length; i++) {
					String[] strs = collections[i].split(",");
					// Example: "Ring Rd,Ring Rd East,1,2,3,4" gives name "Ring Rd", highlight
					// "Ring Rd East", lx 1, ly 2, rx 3 and ry 4.
					String content = strs[0];
					String title = strs[1];
					String startx = strs[2];
					String starty = strs[3];
					String endx = strs[4];
					String endy = strs[5];
					HashMap ms = new HashMap();
					ms.put("name", content);
					ms.put("highlight", title);
					ms.put("lx", startx);
					ms.put("ly", starty);
					ms.put("rx", endx);
					ms.put("ry", endy);
					addresses.add(ms);
				}
			} else {
				String[] strs = body.split(",");
				String content = strs[0];
				String title = strs[1];
				String startx = strs[2];
				String starty = strs[3];
				String endx = strs[4];
				String endy = strs[5];
				HashMap ms = new HashMap();
				ms.put("name", content);
				ms.put("highlight", title);
				ms.put("lx", startx);
				ms.put("ly", starty);
				ms.put("rx", endx);
				ms.put("ry", endy);
				addresses.add(ms);
			}
		}

		return addresses;
	}

	static boolean isLegalInput(String text) {
		return !Pattern.compile(illegalCharPattern).matcher(text).find();
	}

	public final void showResults(List pois) {
		// results keeps the same list object and only its contents change; the new adapter shows
		// just each map's name.
		results.clear();
		Iterator iterator = pois.iterator();

		while (iterator.hasNext()) {
			results.add((HashMap) iterator.next());
		}
		resultAdapter = new SimpleAdapter(this, results,
				R.layout.taxi_address_result_items, new String[] { "name" },
				new int[] { R.id.taxi_result_address01 });
		resultList.setAdapter(resultAdapter);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_road_header);

		input = (AutoCompleteTextView) findViewById(R.id.traffic_header_search_input);
		clearButton = (ImageButton) findViewById(R.id.traffic_header_search_clear);
		clearButton.setOnClickListener(new ClearRoadClickListener(this));

		input.addTextChangedListener(textWatcher);

		resultList = (ListView) findViewById(R.id.traffic_header_search_result);

		// A focusable field starts with the clear button hidden and the stored roads listed before
		// any typing.
		if (input.isFocusable()) {
			clearButton.setVisibility(View.GONE);
			showResults(loadCollectedRoads());
		}

		resultList.setOnItemClickListener(itemClickListener);
	}
}
