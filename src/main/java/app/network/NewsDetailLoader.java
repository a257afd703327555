/*
 * Loads one news item by id and keeps the reply as a JSONObject: queryDetail adds the parameters,
 * then execute runs requester behind a dialog or on a new thread.
 */
package app.network;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;

public final class NewsDetailLoader extends BaseRequest {

	private JSONObject detail;

	public NewsDetailLoader(DialogHost ui) {
		super(ui);
		startRequest("yy");
	}

	public final JSONObject getDetail() {
		return detail;
	}

	public final void queryDetail(int id) {
		requester.addParam("type", "detail");
		// The int id becomes its decimal text by concatenation, e.g. 42 gives "42".
		requester.addParam("id", "" + id);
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

	@Override
	final void parseResult(String result) throws JSONException {
		detail = new JSONObject(result);
	}
}
