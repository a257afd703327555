/*
 * Lets the user pick a place by typing a name or from stored places, listing rows from results by
 * name and address. loadCollected fills the rows from the PlaceCollect preference that
 * saveCollectedPlace writes, search starts a PoiQuery reporting to searchCallback, and
 * clearResults empties the list. A result code arrives either as a launch extra or from a returned
 * activity.
 */
package com.cn.ui.traffic;

import android.content.Intent;
import android.net.Uri;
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
import java.util.List;
import java.util.regex.Pattern;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.Prefs;
import app.network.PoiQuery;
import app.network.ResultCallback;

public class PlaceEditActivity extends BasicActivity {
	AutoCompleteTextView input;
	ImageButton clearButton;
	ListView resultList;
	PoiQuery searcher;
	String lastKeyword;

	SimpleAdapter collectAdapter;
	/**
	 * Rows shown in resultList, each a HashMap with name, address, x and y; loadCollected replaces
	 * this list object, while clearResults empties it in place.
	 */
	List results = new ArrayList();
	List collected = new ArrayList();

	SimpleAdapter resultAdapter;

	/**
	 * Character class of ASCII and full-width punctuation; isLegalInput rejects text holding any
	 * one of them, so "A;B" fails while "AB 1" passes.
	 */
	static String illegalCharPattern = "[`~!@#$%^&*+=|{}':;',\\[\\].<>/?~！@#￥%……&;*——+|{}【】‘；：”“’。，、？]";// 非法字符模式

	// 结果码，来自启动参数或 onActivityResult
	int resultCode = 0;

	private AdapterView.OnItemClickListener itemClickListener = new PlaceItemClickListener(this);
	private TextWatcher textWatcher = new PlaceNameTextWatcher(this);

	// 查询结果回调
	private ResultCallback searchCallback = new PlaceSearchCallback(this);
	
	/**
	 * Prepends "title,content,x,y;" unless the record already occurs as a substring, with title and
	 * content Uri-encoded so that a comma or semicolon inside them stays in its field. When the key
	 * is empty, this leaves a trailing ";", which split drops.
	 */
	public static void saveCollectedPlace(String title, String content,
			String x, String y) {
		StringBuffer sb = new StringBuffer();
		String keyOfCollected = "esurfingcom.cn.basic.PlaceCollect";

		String collected = Prefs.getString(keyOfCollected);
		sb.append(Uri.encode(title)).append(",");
		sb.append(Uri.encode(content)).append(",");
		sb.append(x).append(",");
		sb.append(y);
		if (collected.indexOf(sb.toString()) == -1) {
			collected = sb.toString() + ";" + collected;
			Prefs.putString(keyOfCollected, collected);
		}
	}

	/**
	 * Clears the rows and binds a fresh adapter over the now empty list, so the view drops its old
	 * entries.
	 */
	static void clearResults(PlaceEditActivity activity) {
		activity.results.clear();
		activity.resultAdapter = new SimpleAdapter(activity, activity.results,
				R.layout.taxi_address_result_items, new String[] { "name",
						"address" }, new int[] { R.id.taxi_result_address01,
						R.id.taxi_result_address02 });
		activity.resultList.setAdapter(activity.resultAdapter);
	}

	static boolean isLegalInput(String text) {
		return !Pattern.compile(illegalCharPattern).matcher(text).find();
	}

	public final void loadCollected() {
		List addresses = new ArrayList();

		final String preferenceKey = "esurfingcom.cn.basic.PlaceCollect";
		String body = Prefs.getString(preferenceKey);
		// An empty preference leaves addresses empty, so the list is still rebound and shows
		// nothing.
		if (!body.equals("")) {
			// Example: "Home%2C1,Road,120.1,30.2;" gives one record, since split drops the
			// trailing empty piece, with name "Home,1" after decoding; each record needs four
			// comma fields or indexing past strs throws.
			String[] collections = body.split(";");
				for (String o : collections) {
					String[] strs = o.split(",");
					String title = Uri.decode(strs[0]);
					String content = Uri.decode(strs[1]);
					String x = strs[2];
					String y = strs[3];
					HashMap ms = new HashMap();
					ms.put("name", title);
					ms.put("address", content);
					ms.put("x", x);
					ms.put("y", y);
					addresses.add(ms);
				}
			}
		results = addresses;
		resultAdapter = new SimpleAdapter(this, results,
				R.layout.taxi_address_result_items, new String[] { "name",
						"address" }, new int[] { R.id.taxi_result_address01,
						R.id.taxi_result_address02 });
		resultList.setAdapter(resultAdapter);
	}

	protected final void search(String query) {
		// Created once and reused, with its dialog and messages turned off; this screen shows its
		// own wait notice instead.
		if (searcher == null) {
			searcher = new PoiQuery(this);
			searcher.disableDialog();
			searcher.disableMessages();
		}

		// While a query is running the new text is dropped rather than queued, so a later
		// keystroke starts the next search.
		if (!searcher.isBusy()) {
			searcher.searchByName(query);
			searcher.execute(searchCallback);
			showInfo("正在查询，请稍等...");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A code returned by a child activity replaces the one read from the launch intent.
		this.resultCode = resultCode;
		logger.log("[ResultCode] >>> " + resultCode);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_place_header);

		input = (AutoCompleteTextView) findViewById(R.id.traffic_header_search_input);
		input.addTextChangedListener(textWatcher);

		clearButton = (ImageButton) findViewById(R.id.traffic_header_search_clear);
		clearButton.setOnClickListener(new ClearPlaceClickListener(this));

		resultList = (ListView) findViewById(R.id.traffic_header_search_result);
		resultList.setOnItemClickListener(itemClickListener);

		// A focusable field starts with the clear button hidden and the stored places listed.
		if (input.isFocusable()) {
			clearButton.setVisibility(View.GONE);
			loadCollected();
		}

		// 读取传入的结果码
		String r = this.getIntentString("resultCode");
		// An empty extra keeps the default 0; text that is not an integer is logged and leaves the
		// previous value.
		try {
			if (!r.equals("")) {
				this.resultCode = Integer.valueOf(r);
			}
		} catch (NumberFormatException e) {
			logger.log("resultCode 转换错误", e);
		}
	}
}
