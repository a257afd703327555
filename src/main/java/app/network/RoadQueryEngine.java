/*
 * Looks up road segments by name. setName adds the encoded name to the "road" request and execute
 * starts it. parseResult turns each element of the JSON array reply into two parallel entries at
 * the same index: a RouteEndpoints in roadList and a string map in infoList. isFound reports
 * whether the reply had any element.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.route.LatLng;
import xxt.com.cn.route.RouteEndpoints;

public final class RoadQueryEngine extends BaseRequest {

	private List roadList = new ArrayList();

	private List infoList = new ArrayList();

	private boolean found = false;

	public RoadQueryEngine(DialogHost host) {
		super(host);
		this.startRequest("road");
	}

	/**
	 * 获得路段列表
	 */
	public final List getRoadList() {
		return this.roadList;
	}

	@Override
	final void parseResult(String data) throws JSONException {

		JSONArray segmentArray = new JSONArray(data);
		int count = segmentArray.length();

		if (count > 0)
			this.found = true;
		else
			this.found = false;

		// New lists are created on each parse rather than cleared, so lists returned earlier by
		// getRoadList or getInfoList keep the previous result.
		this.roadList = new ArrayList();
		this.infoList = new ArrayList();

		for (int i = 0; i < count; i++) {

			JSONObject segment = segmentArray.getJSONObject(i);
			JSONObject localBounds = segment.getJSONObject("roadBounds");
			JSONObject leftBottom = localBounds.getJSONObject("leftBottom");
			JSONObject rightTop = localBounds.getJSONObject("rightTop");
			String name = segment.getString("roadName");
			String address = segment.getString("roadPathNames");
			String highlight = segment.getString("roadSects");
			double leftX = leftBottom.getDouble("x");
			double leftY = leftBottom.getDouble("y");
			double rightX = rightTop.getDouble("x");
			double rightY = rightTop.getDouble("y");

			// The corners of the bounds become start and end, with y as the first LatLng argument
			// and x as the second. The mid point averages each axis, e.g. x values 120.0 and 121.0
			// give 120.5.
			RouteEndpoints end = new RouteEndpoints();
			end.setStart(new LatLng(leftY, leftX));
			end.setEnd(new LatLng(rightY, rightX));
			end.setMid(new LatLng((leftY + rightY) / 2.0D,
					(leftX + rightX) / 2.0D));
			// The three names are placed crosswise: roadName as the end name, roadPathNames as the
			// mid name and roadSects as the start name.
			end.setEndName(name);
			end.setMidName(address);
			end.setStartName(highlight);
			HashMap item = new HashMap();
			item.put("name", name);
			item.put("address", address);
			item.put("highlight", highlight);
			// Coordinates are kept as text via String.valueOf, e.g. 120.5 becomes "120.5".
			item.put("lx", String.valueOf(leftX));
			item.put("ly", String.valueOf(leftY));
			item.put("rx", String.valueOf(rightX));
			item.put("ry", String.valueOf(rightY));
			this.infoList.add(item);
			this.roadList.add(end);
		}
	}

	public final void execute(ResultCallback resultCallback) {

		this.callback = resultCallback;
		// Clears the cancelled flag before each run, so an earlier cancellation does not carry
		// over.
		this.cancelled = false;
		this.busy = true;

		if (this.showDialog)
			this.ui.showDialog("正在查询中，请稍等...", this.requester);
		else
			new Thread(this.requester).start();
	}

	/**
	 * 获得信息列表
	 */
	public final List getInfoList() {

		return this.infoList;
	}

	/**
	 * 设置查询路名
	 */
	public final void setName(String name) {

		this.requester.putEncodedParam("name", name);
	}

	/**
	 * 是否查到路段
	 */
	public final boolean isFound() {

		return this.found;
	}
}
