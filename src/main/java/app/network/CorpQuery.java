/*
 * Searches company records by name or address and converts the JSON array reply into a list of
 * seven-key maps. queryCorp adds the parameters, execute starts requester behind a dialog or on a
 * new thread, and parseResult refills corps, which getCorps returns.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;

public final class CorpQuery extends BaseRequest {
	List corps = new ArrayList();

	public CorpQuery(DialogHost ui) {
		super(ui);
		startRequest("Fahrschule");
	}

	public final void queryCorp(String keyword) {
		requester.addParam("type", "corp");
		requester.addParam("nameOrAddress", keyword);
	}

	public final void execute(ResultCallback callback) {
		this.callback = callback;
		busy = true;
		cancelled = false;
		if (showDialog) {
			ui.showDialog("正在提取驾校信息，请稍等...", requester);
		} else {
			new Thread(requester).start();
		}
	}

	public final List getCorps() {
		return corps;
	}
	
	@Override
	final void parseResult(String result) throws JSONException {
		JSONArray array = new JSONArray(result);
		int len = array.length();

		// Clearing happens before the loop, so a missing key in a later element makes getString
		// throw and leaves only the earlier items in the list.
		corps.clear();
		for (int i = 0; i < len; i++) {
			HashMap item = new HashMap();
			JSONObject object = array.getJSONObject(i);
			item.put("corpName", object.getString("corpName"));
			item.put("corpAddress", object.getString("corpAddress"));
			item.put("corpContact", object.getString("corpContact"));
			item.put("phone", object.getString("phone"));
			item.put("licence", object.getString("licence"));
			item.put("corpLevel", object.getString("corpLevel"));
			item.put("branchName", object.getString("branchName"));
			corps.add(item);
		}
	}
}
