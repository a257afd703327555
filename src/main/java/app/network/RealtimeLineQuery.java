/*
 * Loads the full detail of one bus line for both directions. queryByRouteName adds the parameters,
 * and execute runs requester behind a dialog or on a new thread. parseResult reads each element's
 * busLine to fill the StopPair, with direction 0 as from and direction 1 as to. It also reads each
 * element's busTerminal list into per-direction parallel arrays of station sequence and ad flag.
 */
package app.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.route.StationInfo;
import xxt.com.cn.route.StopPair;

public final class RealtimeLineQuery extends BaseRequest {

	/**
	 * Each array stays null for a direction the reply never contained; it is reallocated only when
	 * its direction appears.
	 */
	private int[] dir0StationSeqs;
	private int[] dir1StationSeqs;
	private int[] dir0AdFlags;
	private int[] dir1AdFlags;

	/**
	 * One StopPair is kept for the object's life; a parse overwrites only the directions present
	 * in the reply, so an absent direction keeps an earlier value.
	 */
	private StopPair lineInfo = new StopPair();

	public RealtimeLineQuery(DialogHost ui) {
		super(ui);
		startRequest("Bus");
	}

	public final void execute(ResultCallback callback) {
		this.callback = callback;
		cancelled = false;
		busy = true;
		if (showDialog) {
			ui.showDialog("正在查询线路信息，请稍等...", requester);
		} else {
			new Thread(requester).start();
		}
	}

	public final void queryByRouteName(String routeName) {
		requester.addParam("type", "line");
		requester.addParam("oper", "detail");
		requester.addParam("routeName", routeName);
		requester.addParam("queryType", "0");
	}

	public final int[] getDir0StationSeqs() {
		return dir0StationSeqs;
	}

	public final int[] getDir1StationSeqs() {
		return dir1StationSeqs;
	}

	public final int[] getDir0AdFlags() {
		return dir0AdFlags;
	}

	public final int[] getDir1AdFlags() {
		return dir1AdFlags;
	}

	public final StopPair getLineInfo() {
		return lineInfo;
	}

	/**
	 * Being static, this builds a fresh StationInfo from one busLine object and never touches the
	 * lineInfo field despite the shared name. Any missing key or non-integer numeric field makes
	 * getString or getInt throw JSONException.
	 */
	private static StationInfo parseLineInfo(JSONObject jsonObject) throws JSONException {
		StationInfo lineInfo = new StationInfo();
		lineInfo.setAverageTime(jsonObject.getInt("averageTime"));
		lineInfo.setCorporationInfo(jsonObject.getString("corporationInfo"));
		lineInfo.setEndPlatName(jsonObject.getString("endPlatName"));
		lineInfo.setFirstTime(jsonObject.getString("firstTime"));
		lineInfo.setInterval(jsonObject.getInt("interval"));

		lineInfo.setLastTime(jsonObject.getString("lastTime"));
		lineInfo.setLineDirection(jsonObject.getInt("lineDirection"));
		lineInfo.setLineId(jsonObject.getString("lineId"));
		lineInfo.setLineKey(jsonObject.getString("lineKey"));
		lineInfo.setLineLength(jsonObject.getInt("lineLength"));

		lineInfo.setLineName(jsonObject.getString("lineName"));
		lineInfo.setLineSectCount(jsonObject.getInt("lineSectCount"));
		lineInfo.setLineSects(jsonObject.getString("lineSects"));
		lineInfo.setLineType(jsonObject.getInt("lineType"));
		lineInfo.setMapCoords(jsonObject.getString("mapCoords"));
		lineInfo.setStationNames(jsonObject.getString("stationNames"));

		lineInfo.setFlagSubway(jsonObject.getString("flagSubway"));
		lineInfo.setStrPlatName(jsonObject.getString("strPlatName"));
		lineInfo.setTicketMode(jsonObject.getInt("ticketMode"));
		lineInfo.setTicketPrice(jsonObject.getInt("ticketPrice"));
		lineInfo.setTopFare(jsonObject.getInt("topFare"));
		lineInfo.setTotalPlat(jsonObject.getInt("totalPlat"));

		lineInfo.setFlagSubway(jsonObject.getString("flagSubway"));

		return lineInfo;
	}

	@Override
	final void parseResult(String result) throws JSONException {
		JSONArray jarray = new JSONArray(result);
		int length = jarray.length();

		for (int i = 0; i < length; ++i) {
			JSONObject line = jarray.getJSONObject(i).getJSONObject("busLine");
			// The direction is read first so that the matching half of the pair and the matching
			// arrays can be chosen for this element.
			int dir = line.getInt("lineDirection");
			if (dir == 0) {
				lineInfo.setFrom(parseLineInfo(line));
			} else if (dir == 1) {
				lineInfo.setTo(parseLineInfo(line));
			}

			JSONArray arrays = jarray.getJSONObject(i).getJSONArray("busTerminal");
			int stationCount = arrays.length();
			if (dir == 0) {
				dir0AdFlags = new int[stationCount];
				dir0StationSeqs = new int[stationCount];
			} else if (dir == 1) {
				dir1AdFlags = new int[stationCount];
				dir1StationSeqs = new int[stationCount];
			}
			// Entry j of the busTerminal list lands at index j of both arrays for that direction,
			// which keeps sequences and flags aligned.
			for (int j = 0; j < stationCount; j++) {
				JSONObject bus = arrays.getJSONObject(j);
				int stationSeq = bus.getInt("stationSeq");
				int adFlag = bus.getInt("adflag");
 
				if (dir == 0) {
					this.dir0AdFlags[j] = adFlag;
					this.dir0StationSeqs[j] = stationSeq;
				} else {
					this.dir1AdFlags[j] = adFlag;
					this.dir1StationSeqs[j] = stationSeq;
				}
				
			}

		}

	}

}
