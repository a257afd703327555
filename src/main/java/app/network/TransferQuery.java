/*
 * Computes transfer plans between a start and an end point and prepares them for a list view.
 * queryTransfer adds the parameters, and execute runs requester behind a dialog or on a new
 * thread. parseResult builds one summary map per plan in plans and stores each plan's line
 * sections in planLines under the plan's index.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.route.StopInfo;

public final class TransferQuery extends BaseRequest {
	private List plans = new ArrayList();
	/**
	 * Keys are the autoboxed plan indexes, 0 to routeCount minus 1; getLineSects boxes its int the
	 * same way and returns null for an index that is not present.
	 */
	private Hashtable planLines = new Hashtable();
	private int routeCount;

	public TransferQuery(DialogHost ui) {
		super(ui);
		startRequest("Bus");
	}

	public final void execute(ResultCallback callback) {
		this.callback = callback;
		cancelled = false;
		busy = true;

		if (showDialog) {
			ui.showDialog("正在计算线路，请稍等...", requester);
		} else {
			new Thread(requester).start();
		}
	}

	public final void queryTransfer(String start, String end) {
		requester.addParam("type", "transfer");
		requester.addParam("oper", "coord");
		requester.addParam("start", start);
		requester.addParam("end", end);
	}

	/**
	 * Each JSON field is stored through the setter shown, e.g. lineName as stop name, passTime as
	 * width and sectorlength as height. The three count fields arrive as text, and
	 * Integer.parseInt throws NumberFormatException on non-numeric text.
	 */
	private static ArrayList parseLineSects(JSONArray jsonArray) throws JSONException {
		ArrayList lineSects = new ArrayList();
		int length = jsonArray.length();
		for (int i = 0; i < length; i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			StopInfo ls = new StopInfo();
			ls.setStopName(object.getString("lineName"));
			ls.setStopCode(object.getString("lineType"));
			
			ls.setTypeName(object.getString("lineID"));
			ls.setOpenTime(object.getString("strPlatName"));
			ls.setCloseTime(object.getString("endPlatName"));
			ls.setSeq(Integer.parseInt(object.getString("stationCount")));
			ls.setWidth(Integer.parseInt(object.getString("passTime")));
			ls.setHeight(Integer.parseInt(object.getString("sectorlength")));
			ls.setLabel(object.getString("lineSects"));
			lineSects.add(ls);
		}
		
		return lineSects;
	}

	public final ArrayList getLineSects(int index) {
		return (ArrayList) this.planLines.get(index);
	}

	public final List getPlans() {
		return plans;
	}

	@Override
	public final void parseResult(String result) throws JSONException {
		JSONArray jsonArray = new JSONArray(result);
		this.plans.clear();
		this.routeCount = jsonArray.length();
		for (int i = 0; i < this.routeCount; i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			String transDepict = object.getString("transDepict");
			String title = object.getString("title");
			Double totalLength = object.getDouble("totalLength");
			
			ArrayList lineSects = parseLineSects(object.getJSONArray("lineSects"));
			this.planLines.put(i, lineSects);

			HashMap plan = new HashMap();
			// Plans are numbered from one, so index 0 is labelled 方案1.
			plan.put("lefttitle", "方案" + (i + 1) + ":  ");
			plan.put("description", title);
			// totalLength is divided by 1000 for kilometres: 2500 gives 2.5 and 3000 gives 3.0,
			// each followed by the 公里 suffix.
			plan.put("timedistance", (totalLength / 1000.0 * 1.0) + "公里");
			plan.put("transDepict", transDepict);
			this.plans.add(plan);
		}
	}

	public final int getRouteCount() {
		return this.routeCount;
	}
}
