/*
 * Looks up the bus lines that serve one station and turns the JSON reply into a list of maps for
 * display. A caller first calls queryStationDetail to add the request parameters, then execute,
 * which runs requester either behind a progress dialog or on a new thread. parseResult refills
 * arrivals, and getArrivals returns that same list object each time.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;

public final class ArrivalQuery extends BaseRequest {
	/**
	 * Reused across queries: parseResult clears it and appends one HashMap per JSON element, so a
	 * reference taken earlier sees the new contents.
	 */
	public List arrivals = new ArrayList();
	private int stationCount;

	public ArrivalQuery(DialogHost ui) {
		super(ui);
		startRequest("Bus");
	}

	public final List getArrivals() {
		return arrivals;
	}

	public final void execute(ResultCallback callback) {
		this.callback = callback;
		cancelled = false;
		busy = true;
		if (showDialog) {
			ui.showDialog("正在查询站点信息，请稍等...", requester);
		} else {
			new Thread(requester).start();
		}
	}

	public final void queryStationDetail(String stationName) {
		requester.addParam("type", "station");
		requester.addParam("oper", "detail");
		requester.addParam("stationName", stationName);
		requester.addParam("queryType", "0");
		requester.addParam("pageSize", "50");
	}

	@Override
	final void parseResult(String result) throws JSONException {
		JSONArray jarray = new JSONArray(result);
		stationCount = jarray.length();

		arrivals.clear();
		for (int i = 0; i < stationCount; i++) {
			HashMap item = new HashMap();
			JSONObject object = jarray.getJSONObject(i);

			String runtext;
			// leftStationNum becomes the runtime label: 3 gives 距本站还有3站, while 0, -1 and -2 get
			// their own fixed texts and any value below -2 gets an empty string.
			int runtime = object.getInt("leftStationNum");
			if (runtime > 0) {
				runtext = "距本站还有" + runtime + "站";
			} else if (runtime == 0) {
				runtext = "待发车";
			} else if (runtime == -1) {
				runtext = "未发车";
			} else if (runtime == -2) {
				runtext = "无数据";
			} else {
				runtext = "";
			}

			JSONObject tempObject = object.getJSONObject("busStation");
			String lineName = tempObject.getString("lineName");
			String startName = tempObject.getString("strPlatName");
			String endName = tempObject.getString("endPlatName");
			String direction = tempObject.getString("direction");

			item.put("name", lineName);
			item.put("detail", startName + " -- " + endName);
			item.put("runtime", runtext);
			item.put("linedirection", direction);
			arrivals.add(item);
		}
	}
}
