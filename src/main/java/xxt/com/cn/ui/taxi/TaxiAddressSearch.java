/*
 * Drives the taxi address panel of a host activity: typing queries places by name, an empty field
 * lists stored places, and tapping a row reports it to the OnPlaceChosenListener. The constructor
 * finds the panel, input, list and clear button in the activity and registers this object as the
 * input's text watcher. Every adapter built here or in its handlers sits over the one results
 * list, which the item click handler indexes. Stored places sit under the TaxiCollect preference
 * as ';'-separated records with Uri-encoded title and content.
 */
package xxt.com.cn.ui.taxi;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.IBinder;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xxt.com.cn.R;
import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.basic.MessageDialog;
import xxt.com.cn.basic.cache.Prefs;
import app.network.PoiQuery;
import app.network.ResultCallback;

/**
 * 出租车地址查询与收藏地址管理
 */
public final class TaxiAddressSearch implements TextWatcher {
	protected Context context;
	protected MessageDialog dialogs;
	protected DialogHost host;

	private static String illegalCharPattern = "[`~!@#$%^&*+=|{}':;',\\[\\].<>/?~！@#￥%……&;*——+|{}【】‘；：”“’。，、？]";// 非法字符模式
	private boolean shown = false;

	OnPlaceChosenListener placeListener;

	AutoCompleteTextView input;
	private ImageButton clearButton;
	ListView resultList;
	PoiQuery searcher;
	private String firstChar;
	SimpleAdapter collectAdapter;
	List results = new ArrayList();

	private RelativeLayout panel;
	private SimpleAdapter resultAdapter;

	private ResultCallback searchCallback = new SearchCallbackAdapter(this);

	public TaxiAddressSearch(Context ctx, MessageDialog dialogs) {
		this.context = ctx;
		this.dialogs = dialogs;
		// ctx must be both a DialogHost and an Activity; either cast throws ClassCastException
		// otherwise.
		host = (DialogHost) ctx;

		Activity activity = (Activity) ctx;

		panel = (RelativeLayout) activity.findViewById(R.id.taxi_address_panel);

		input = (AutoCompleteTextView) activity
				.findViewById(R.id.taxi_header_search_input);
		input.addTextChangedListener(this);

		resultList = (ListView) activity
				.findViewById(R.id.taxi_header_search_result);
		resultList.setOnItemClickListener(new TaxiItemClickHandler(this));

		clearButton = (ImageButton) activity
				.findViewById(R.id.taxi_header_search_clear);
		clearButton.setOnClickListener(new TaxiClearClickHandler(this));
	}

	/**
	 * Exact match against whole records, unlike a substring test: in "a,b,1,2;c,d,3,4" the entry
	 * "c,d,3,4" matches but "c,d,3" does not.
	 */
	private static boolean containsEntry(String src, String e) {
		boolean contains = false;

		String[] collections = src.split(";");
		if (collections.length > 0) {
			for (int i = 0; i < collections.length; i++) {
				if (collections[i].equals(e)) {
					contains = true;
				}
			}
		} else {
			if (src.equals(e)) {
				contains = true;
			}
		}

		return contains;
	}

	public final void show() {
		panel.setVisibility(View.VISIBLE);

		// Setting empty text runs onTextChanged, which lists the stored places.
		input.setText("");
		input.requestFocus();
		shown = true;
	}

	/**
	 * Records are stored as "title,content,x,y" joined by ";", with title and content Uri-encoded
	 * so that a comma or semicolon inside them stays in its field. New entries go at the end, and
	 * an identical record is not added twice.
	 */
	public final void saveCollected(String title, String content, String x,
			String y) {
		// Encoded before the duplicate check, so the comparison runs against records in their
		// stored form.
		title = Uri.encode(title);
		content = Uri.encode(content);
		final String preferenceKey = "esurfingcom.cn.basic.TaxiCollect";
		Prefs.init(context);
		String body = Prefs.getString(preferenceKey);

		StringBuffer e = new StringBuffer();
		// A missing or empty body starts the string with this single record and no separator.
		if ((body == null) || body.equals("")) {
			e.append(title).append(",");
			e.append(content).append(",");
			e.append(x).append(",");
			e.append(y);
		} else {
			if (containsEntry(body, title + "," + content + "," + x + "," + y)) {
				e.append(body);
			} else {
				e.append(body).append(";");
				e.append(title).append(",");
				e.append(content).append(",");
				e.append(x).append(",");
				e.append(y);
			}
		}
		Prefs.putString(preferenceKey, e.toString());
	}

	public final void showResults(List pois) {
		// results is refilled in place rather than replaced, keeping it the list the click handler
		// indexes.
		results.clear();
		Iterator iterator = pois.iterator();
		while (iterator.hasNext()) {
			results.add((HashMap) iterator.next());
		}
		resultAdapter = new SimpleAdapter(context, results,
				R.layout.taxi_address_result_items, new String[] { "name",
						"address" }, new int[] { R.id.taxi_result_address01,
						R.id.taxi_result_address02 });
		resultList.setAdapter(resultAdapter);
	}

	public final void setPlaceListener(OnPlaceChosenListener listener) {
		this.placeListener = listener;
	}

	@Override
	public final void afterTextChanged(Editable arg0) {
	}

	public final IBinder getInputToken() {
		return input.getWindowToken();
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	public final View getInputView() {
		return input;
	}

	/**
	 * Reflects only show() and hide(), not other changes to the panel's visibility.
	 */
	public final boolean isShown() {
		return shown;
	}

	public final void hide() {
		panel.setVisibility(View.GONE);
		shown = false;
	}

	public final List loadCollected() {
		String body;
		List addresses = new ArrayList();

		final String preferenceKey = "esurfingcom.cn.basic.TaxiCollect";
		Prefs.init(context);
		body = Prefs.getString(preferenceKey);
		// Same format as saveCollected writes: "Home%2C1,Road,120.1,30.2" decodes to name
		// "Home,1", with x and y kept as text; each record needs four comma fields.
		if (!body.equals("")) {
			String[] collections = body.split(";");
			if (collections.length > 0) {
				for (int i = 0; i < collections.length; i++) {
					String[] strs = collections[i].split(",");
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
			} else {
				String[] strs = body.split(",");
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
		return addresses;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// 以“{”开头的内容不做处理
		if (!s.toString().startsWith("{")) {
			String query = s.toString();
			Pattern pattern = Pattern.compile(illegalCharPattern);
			Matcher matcher = pattern.matcher(query);
			boolean b = matcher.find();

			// Any illegal character shows an alert and returns before the list is cleared, so the
			// earlier rows stay.
			if (b) {
				dialogs.showAlert("提示信息", "不能输入非法字符，请重新输入");
				return;
			}

			results.clear();
			resultAdapter = new SimpleAdapter(context, results,
					R.layout.taxi_address_result_items, new String[] { "name",
							"address" }, new int[] {
							R.id.taxi_result_address01,
							R.id.taxi_result_address02 });
			resultList.setAdapter(resultAdapter);

			// 输入为空时显示收藏地址，否则按名称查询
			if (s.toString().equals("")) {
				clearButton.setVisibility(View.GONE);
				showResults(loadCollected());
			} else {
				clearButton.setVisibility(View.VISIBLE);

				query = s.toString().trim();
				if (query.equals("")) {
					dialogs.showAlert("提示信息", "请输入地址");
				} else {
					firstChar = String.valueOf(s.charAt(0));

					// The query object is created on first use with the host and kept; while it is
					// busy a new query is skipped, and hits arrive at
					// SearchCallbackAdapter.onFinish.
					if (searcher == null) {
						searcher = new PoiQuery(host);
					}

					if (!searcher.isBusy()) {
						searcher.searchByName(query);
						searcher.execute(searchCallback);
					}
				}
			}
		}
	}
}
