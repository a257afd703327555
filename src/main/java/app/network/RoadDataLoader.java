/*
 * Fetches the list of congested road segments. The constructor selects "lcroad" with type=level
 * and roadStatusLevel=1, and execute starts the request. parseResult turns the JSON array reply
 * into one string map per segment, read through getRoadSegments.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;

public final class RoadDataLoader extends BaseRequest {

	/**
	 * parseResult fills this list in place, so a list obtained earlier from getRoadSegments sees
	 * each new result.
	 */
	private List roadSegments = new ArrayList();

	public RoadDataLoader(DialogHost host) {
		super(host);
		this.startRequest("lcroad");
		this.requester.addParam("type", "level");
		this.requester.addParam("roadStatusLevel", "1");
	}

	public final List getRoadSegments()
	{
		return this.roadSegments;
	}

	@Override
	final void parseResult(String paramString) throws JSONException {
		JSONArray segmentArray = new JSONArray(paramString);
		int count = segmentArray.length();
		// Cleared before filling, so segments from an earlier response are not kept alongside the
		// new ones.
		this.roadSegments.clear();
		for (int i = 0; i < count; i++) {
			JSONObject segment = segmentArray.getJSONObject(i);
			String pathName = segment.getString("pathName");
			String roadName = segment.getString("roadName");
			HashMap item = new HashMap();
			// Speed is the raw double plus a unit, e.g. roadSpeed 35 gives "35.0 km/h". Content
			// joins road and path, e.g. roadName A and pathName B give "A(B)".
			item.put(
					"Speed",
					segment.getDouble("roadSpeed") + " km/h");
			item.put(
					"Content",
					roadName + "(" + pathName + ")");
			item.put("Path", pathName);
			item.put("roadName", roadName);
			item.put("strRoadName", segment.getString("strRoadName"));
			item.put("endRoadName", segment.getString("endRoadName"));
			this.roadSegments.add(item);
		}
	}

	public final void execute(ResultCallback resultCallback) {
		this.callback = resultCallback;
		this.busy = true;
		if (this.showDialog) {
			this.ui.showDialog("正在提取拥堵路段，请稍等...",
					this.requester);
		} else
			new Thread(this.requester).start();
	}
}
