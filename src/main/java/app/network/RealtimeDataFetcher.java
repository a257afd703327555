/*
 * Fetches per-station data for one terminal key and stores it as two parallel int arrays.
 * queryByTerminal adds the parameters, execute runs requester behind a dialog or on a new thread,
 * and parseResult allocates fresh stationSeqs and adFlags sized to the reply.
 */
package app.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;

public final class RealtimeDataFetcher extends BaseRequest {
	private int[] stationSeqs;
	private int[] adFlags;

	public RealtimeDataFetcher(DialogHost ui) {
		super(ui);
		startRequest("Bus");
	}

	public final void execute(ResultCallback callback) {
		this.callback = callback;
		cancelled = false;
		busy = true;
		if (showDialog) {
			ui.showDialog("正在查询到站信息，请稍等...", requester);
		} else {
			new Thread(requester).start();
		}
	}

	public final int[] getStationSeqs() {
		return stationSeqs;
	}

	public final void queryByTerminal(String terminal) {
		requester.addParam("type", "terminal");
		requester.addParam("oper", "line");
		requester.addParam("key", terminal);
	}

	public final int[] getAdFlags() {
		return adFlags;
	}
	
	@Override
	final void parseResult(String result) throws JSONException{
		JSONArray jsonarray = new JSONArray(result);
		int len = jsonarray.length();
		
		stationSeqs = new int[len];
		adFlags = new int[len];
		// Index i in both arrays comes from the same JSON element, so the arrays keep the same
		// length and stay aligned.
		for (int i = 0; i < len; i++) {
			JSONObject jo = jsonarray.getJSONObject(i);
			this.stationSeqs[i] = jo.getInt("stationSeq");
			this.adFlags[i] = jo.getInt("adflag");
		}
	}
}
