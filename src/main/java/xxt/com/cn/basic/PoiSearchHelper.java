/*
 * Drives a place-search panel inside a host activity: the constructor finds the panel's input,
 * result list, container and clear button by id, then listens to text changes and fills the list
 * with maps keyed name and address. Non-blank typed text starts a name search through PoiQuery,
 * with results handed to a SearchRefreshListener built around this helper; emptying the text shows
 * the places saved locally instead. Saved places live in one Prefs string that savePoi appends to
 * and loadPoiRecords parses. The context passed in must be an Activity that also implements
 * DialogHost.
 */
package xxt.com.cn.basic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import xxt.com.cn.R;
import xxt.com.cn.basic.cache.Prefs;
import app.network.PoiQuery;
import app.network.ResultCallback;

public final class PoiSearchHelper implements TextWatcher {
	protected Context context;
	AutoCompleteTextView inputView;
	private RelativeLayout resultContainer;
	private ImageButton clearButton;
	MapPickListener callback;
	ListView resultList;
	/**
	 * Backing list for the adapter; showResults and onTextChanged clear and refill it in place,
	 * then attach a new adapter.
	 */
	List poiResults = new ArrayList();
	/**
	 * Created on the first non-blank query and reused for later ones.
	 */
	PoiQuery poiSearcher;
	private SimpleAdapter resultAdapter;
	private boolean shown = false;
	SimpleAdapter poiAdapter;
	protected MessageDialog progressHelper;
	protected DialogHost host;

	/**
	 * Created once with a reference to this helper and passed to every search run.
	 */
	private ResultCallback searchListener = new SearchRefreshListener(this);

	public PoiSearchHelper(Context context, MessageDialog progressHelper) {
		this.context = context;
		this.progressHelper = progressHelper;
		// Both casts throw ClassCastException unless the context is an Activity that also
		// implements DialogHost.
		host = (DialogHost) context;
		Activity act = (Activity) context;

		resultContainer = (RelativeLayout) act
				.findViewById(R.id.map_poisearch_container);

		inputView = (AutoCompleteTextView) act
				.findViewById(R.id.map_poisearch_inputtex);
		// Registered here, so every edit to the input, including the reset done in show(), goes
		// through onTextChanged.
		this.inputView.addTextChangedListener(this);

		resultList = (ListView) act
				.findViewById(R.id.map_poisearch_direction_list);
		resultList.setOnItemClickListener(new ResultItemClickListener(this));

		clearButton = (ImageButton) act.findViewById(R.id.map_clear_button);
		clearButton.setOnClickListener(new ClearTextClickListener(this));
	}

	public final void setCallback(MapPickListener callback) {
		this.callback = callback;
	}

	public final void showResults(List data) {
		// Entries are copied one by one into the helper's own list; each element must be a HashMap
		// or the cast throws.
		this.poiResults.clear();
		Iterator it = data.iterator();
		while (it.hasNext()) {
			HashMap map = (HashMap) it.next();
			this.poiResults.add(map);
		}
		// Only the name and address keys are displayed, in map_search_name and
		// map_search_district; x and y stay in the maps but are not shown.
		this.resultAdapter = new SimpleAdapter(context, this.poiResults,
				R.layout.list_deliver_pick_item, new String[] { "name", "address" },
				new int[] { R.id.map_search_name, R.id.map_search_district });
		this.resultList.setAdapter(this.resultAdapter);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Character class of ASCII and full-width punctuation; a single occurrence anywhere in the
	 * text rejects it.
	 */
	private static String punctuationRegex = "[`~!@#$%^&*+=|{}':;',\\[\\].<>/?~！@#￥%……&;*——+|{}【】‘；：”“’。，、？]";

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Text starting with { is ignored entirely: no validation, no list reset and no search.
		if (!s.toString().startsWith("{")) {
			// matched is true when no forbidden character is found; on a hit the user is warned
			// and the current list is left unchanged.
			boolean matched = !Pattern.compile(punctuationRegex).matcher(s.toString()).find();
			if (!matched) {
				this.progressHelper.showAlert("提示信息", "不能输入非法字符，请重新输入");
				return;
			}
			// The list is emptied before deciding what to show, so stale results disappear even
			// when no search starts.
			this.poiResults.clear();
			this.resultAdapter = new SimpleAdapter(this.context,
					this.poiResults, R.layout.list_deliver_pick_item,
					new String[] { "name", "address" }, new int[] {
							R.id.map_search_name, R.id.map_search_district });
			this.resultList.setAdapter(this.resultAdapter);
			// Exactly empty text hides the clear button and shows the saved places;
			// whitespace-only text keeps the button visible and warns instead.
			if (s.toString().equals("")) {
				this.clearButton.setVisibility(View.GONE);
				List records = loadPoiRecords();
				this.showResults(records);
			} else {
				this.clearButton.setVisibility(View.VISIBLE);
				if (s.toString().trim().equals("")) {
					this.progressHelper.showAlert("提示信息", "请输入地址");
				} else {
					String msg = s.toString().trim();
					if (this.poiSearcher == null) {
						this.poiSearcher = new PoiQuery(this.host);
						this.poiSearcher.disableDialog();
						this.poiSearcher.disableMessages();
					}
					// While a search is still running, new keystrokes start none, so the results
					// shown may belong to earlier text than the latest input.
					if (!this.poiSearcher.isBusy()) {
						this.poiSearcher.searchByName(msg);
						this.poiSearcher.execute(this.searchListener);
					}
				}
			}
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	public final boolean isShown() {
		return this.shown;
	}

	public final void hide() {
		this.resultContainer.setVisibility(View.GONE);
		this.shown = false;
	}

	public final void show() {
		this.resultContainer.setVisibility(View.VISIBLE);
		// Clearing the text fires onTextChanged with an empty string, which loads the saved places
		// into the list.
		this.inputView.setText("");
		this.inputView.requestFocus();
		this.shown = true;
	}

	/**
	 * 收藏地点，格式为 名称,地址,x,y ，多条记录以分号分隔（名称和地址经 Uri 编码）
	 */
	public static void savePoi(String name, String address, String x, String y) {
		// Name and address are URI-encoded so commas or semicolons in them cannot clash with the
		// field and record separators; x and y are stored as given.
		name = Uri.encode(name);
		address = Uri.encode(address);
		String pois = Prefs.getString("esurfingcom.cn.basic.PoiCollect");
		if (pois != null && !(pois.equals(""))) {
			// 之前收藏过数据
			String current = name + "," + address + "," + x + "," + y;
			// Duplicates are found by exact match on the encoded record, so saving the same place
			// twice stores it once.
			boolean recored = hasPoiRecord(pois, current);
			if (recored) {
				// 之前收藏过该数据
			} else {
				// 数据用分号分隔
				pois += ";" + current;
			}
		} else {
			// 之前没有收藏过数据
			pois = name + "," + address + "," + x + "," + y;
		}
		// 存储到本地
		Prefs.putString("esurfingcom.cn.basic.PoiCollect", pois);
	}

	/**
	 * Splits on semicolons and compares each record exactly; for "a,b,1,2;c,d,3,4" and current
	 * "c,d,3,4" it returns true.
	 */
	private static boolean hasPoiRecord(String pois, String current) {
		boolean recored = false;
		String[] poisArray = pois.split(";");
		if (poisArray.length > 0) {
			for (int i = 0; i < poisArray.length; i++) {
				String poi = poisArray[i];
				if (poi.equals(current)) {
					recored = true;
				}
			}
		} else {
			if (pois.equals(current)) {
				recored = true;
			}
		}
		return recored;
	}

	public static List loadPoiRecords() {
		List poi = new ArrayList();
		String pois = Prefs.getString("esurfingcom.cn.basic.PoiCollect");
		if (!pois.equals("")) {
			// Each record splits on commas into name, address, x and y; "a,b,1,2" becomes name a,
			// address b, x 1, y 2, with name and address URI-decoded.
			String[] records = pois.split(";");
			if (records.length > 0) {
				for (int i = 0; i < records.length; i++) {
					String poiinfo = records[i];
					String[] perInfo = poiinfo.split(",");
					// Every record needs four comma-separated fields; a record with fewer throws
					// ArrayIndexOutOfBoundsException.
					String name = Uri.decode(perInfo[0]);
					String address = Uri.decode(perInfo[1]);
					String x = perInfo[2];
					String y = perInfo[3];
					HashMap map = new HashMap();
					map.put("name", name);
					map.put("address", address);
					map.put("x", x);
					map.put("y", y);
					poi.add(map);
				}
			} else {
				String[] perInfo = pois.split(",");
				String name = Uri.decode(perInfo[0]);
				String address = Uri.decode(perInfo[1]);
				String x = perInfo[2];
				String y = perInfo[3];
				HashMap map = new HashMap();
				map.put("name", name);
				map.put("address", address);
				map.put("x", x);
				map.put("y", y);
				poi.add(map);
			}
		}
		return poi;
	}

}
