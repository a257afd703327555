/*
 * Requests the traffic sketch map. The constructor selects "map", setupForecast adds size, type
 * and time parameters, and execute starts the request behind an alert dialog. parseResult keeps
 * the raw reply text as the label.
 */
package app.network;

import xxt.com.cn.basic.DialogHost;

public final class TrafficDiagramLoader extends BaseRequest {

	private String label = "";

	private String mapUrl = "";

	public TrafficDiagramLoader(DialogHost host) {
		super(host);
		this.startRequest("map");
	}

	/**
	 * 获得地图
	 */
	public final String getMapUrl() {
		// mapUrl starts empty and nothing here assigns it otherwise, so the first call fills it
		// with the base URL plus "map".
		if ((this.mapUrl == null) || (this.mapUrl.equals("")))
			this.mapUrl = getBaseUrl() + "map";
		return this.mapUrl;
	}

	/**
	 * 保存返回结果
	 */
	@Override
	public final void parseResult(String result) {

		this.label = result;
	}


	/**
	 * 设置预报图参数
	 */
	public final void setupForecast(String time, int wid, int hgt) {

		// A width outside 1..479 becomes 474 and a height outside 1..799 becomes 564. For example,
		// width 500 gives 474, while width 320 with height 480 passes unchanged.
		if (wid <= 0) wid = 474;
		if (hgt <= 0) hgt = 564;
		if (wid >= 480) wid = 474;
		if (hgt >= 800) hgt = 564;

		this.requester.addParam("width", String.valueOf(wid));
		this.requester.addParam("heigth", String.valueOf(hgt));

		this.requester.addParam("type", "forecast");
		this.requester.putEncodedParam("time", time);
	}

	/**
	 * 发起请求
	 */
	public final void execute(ResultCallback callback) {

		this.callback = callback;
		this.busy = true;

		if (this.showDialog) {

			this.ui.showAlertWithAction("路况简图",
					"正在提取数据，请稍等...", this.requester);
		} else
			new Thread(this.requester).start();
	}

	public final String getLabel() {
		return this.label;
	}
}
