/*
 * Asks for the waiting-time record of one line at one station in one direction and copies the JSON
 * reply into a single RemindInfo. queryWaitingTimes adds the parameters, execute runs requester
 * behind a dialog or on a new thread, and parseResult fills remindInfo.
 */
package app.network;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.route.RemindInfo;

public final class RemindQuery extends BaseRequest {

	/**
	 * The same object is updated in place on every parse, so a reference from getRemindInfo sees
	 * later results; a missing key stops the copy midway, with earlier fields already updated.
	 */
	private RemindInfo remindInfo = new RemindInfo();

	public RemindQuery(DialogHost ui) {
		super(ui);
		startRequest("BusRemind");
	}

	public final void queryWaitingTimes(String stationName, String lineName,
			String direction) {
		requester.addParam("type", "waiting");
		requester.addParam("oper", "station");
		requester.addParam("stationName", stationName);
		requester.addParam("lineName", lineName);
		requester.addParam("direction", direction);
	}
	
	public final RemindInfo getRemindInfo() {
		return remindInfo;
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

	@Override
	final void parseResult(String result) throws JSONException {
		JSONObject jsonObject = new JSONObject(result);

		remindInfo.key = jsonObject.getString("keyEX");
		remindInfo.direction = jsonObject.getInt("direction");
		remindInfo.lineKey = jsonObject.getString("lineKey");
		remindInfo.lineName = jsonObject.getString("lineName");
		remindInfo.platId = jsonObject.getString("platID");
		remindInfo.platName = jsonObject.getString("platName");
		remindInfo.strPlatName = jsonObject.getString("strPlatName");
		remindInfo.endPlatName = jsonObject.getString("endPlatName");
	}
}
