/*
 * Fuzzy-searches station names: queryByStationName adds the parameters, execute runs requester
 * behind a dialog or on a new thread, and parseResult splits the comma-separated reply.
 */
package app.network;

import xxt.com.cn.basic.DialogHost;

public final class BusStationQuery extends BaseRequest {
	
	/**
	 * Stays null until a reply has been parsed; "a,b," splits into two names because split drops
	 * trailing empty parts.
	 */
	private String[] stationNames;

	public BusStationQuery(DialogHost ui) {
		super(ui);
		startRequest("Bus");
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

	public final String[] getStationNames() {
		return stationNames;
	}

	public final void queryByStationName(String stationName) {
		requester.addParam("type", "station");
		requester.addParam("oper", "fuzzy");
		requester.addParam("stationName", stationName);
		requester.addParam("queryType", "0");
	}

	@Override
	final void parseResult(String result) {
		stationNames = result.split(",");
	}
}
