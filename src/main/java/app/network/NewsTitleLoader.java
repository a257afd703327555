/*
 * Searches news titles by keyword and builds display maps with id, title, time, a NEW marker and a
 * running number. queryByTitle adds the parameters, execute runs requester behind a dialog or on a
 * new thread, and parseResult fills items.
 */
package app.network;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;

public final class NewsTitleLoader extends BaseRequest {
	private List items;
	/**
	 * This is formatted once in the constructor as yyyy-MM-dd, so NEW marks items whose time text
	 * begins with the construction day, not the parse day.
	 */
	private String currentDate;

	public NewsTitleLoader(DialogHost ui) {
		super(ui);
		startRequest("yy");

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		this.currentDate = df.format(new Date());
	}

	public final List getItems() {
		return items;
	}

	public final void execute(ResultCallback callback) {
		this.callback = callback;
		cancelled = false;
		busy = true;
		if (showDialog) {
			ui.showDialog("正在提交您的请求，请稍等...", requester);
		} else {
			new Thread(requester).start();
		}
	}

	public final void queryByTitle(String key) {
		requester.addParam("type", "title");
		requester.addParam("key", key);
	}

	@Override
	final void parseResult(String result) throws JSONException {
		JSONArray temparray = new JSONArray(result);
		// A new list replaces items on every parse, so a list fetched earlier keeps the old
		// entries; showid numbers entries from one, e.g. the first gets 1、.
		this.items = new ArrayList();
		for (int i = 0; i < temparray.length(); i++) {
			JSONObject temp = temparray.getJSONObject(i);
			String id = temp.getString("id");
			String title = temp.getString("title");
			String time = temp.getString("time");
			
			Map item = new HashMap();
			item.put("id", id);
			item.put("title", title);
			item.put("time", time);
			item.put("status", time.startsWith(this.currentDate) ? "NEW" : "");
			item.put("showid", (i + 1) + "、");
			this.items.add(item);
		}
	}
}
