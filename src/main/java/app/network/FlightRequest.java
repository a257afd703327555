/*
 * Queries flight data from the Airport endpoint and turns each JSON flight into a HashMap for
 * display. A caller fills the requester's parameters with a query method, then calls submit; when
 * the reply arrives, parseResult rebuilds the flights list, which getFlights returns directly for
 * use in the callback. Each map holds an airline logo drawable chosen from the call sign's first
 * two characters, times cut to HH:mm, a status label from getFlyStatus and a pick-up area label.
 */
package app.network;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.R;

public final class FlightRequest extends BaseRequest {
	/**
	 * List of HashMap rows, cleared and refilled on each parse, so a caller holding it sees the
	 * new contents.
	 */
	private List flights = new ArrayList();

	public FlightRequest(DialogHost ui) {
		super(ui);
		startRequest("Airport");
	}

	/**
	 * The delay flag wins over cancel; otherwise planned and actual arrival are parsed as
	 * yyyy-MM-dd HH:mm:ss and compared, so planned 10:00 with actual 10:05 gives the late label,
	 * and equal or earlier actual gives the on-time label.
	 */
	private static String getFlyStatus(boolean isCancel, boolean isDelay,
			String actualTime, String plannedTime) {
		String stat = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date planTime = null;
		Date actuTime = null;
		if (isDelay) {
			stat = "延班";
		} else if (isCancel) {
			stat = "取消";
		} else {
			try {
				planTime = sdf.parse(plannedTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			try {
				actuTime = sdf.parse(actualTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (planTime.getTime() < actuTime.getTime()) {
				stat = "晚点";
			} else {
				stat = "正点";
			}
		}
		return stat;
	}

	public final List getFlights() {
		return flights;
	}

	@Override
	final void parseResult(String result) throws JSONException {
		JSONArray jarray = new JSONArray(result);
		int count = jarray.length();
		HashMap hashMap;
		// Clearing before the loop means a JSONException part way through leaves only the rows
		// parsed so far.
		flights.clear();
		for (int i = 0; i < count; i++) {
			JSONObject jobj = jarray.getJSONObject(i);
			// Keys are read as the server spells them, including calSign and stratCityName;
			// getString throws on a missing key and aborts the whole parse.
			String callSign = jobj.getString("calSign");
			String acfType = jobj.getString("acfType");
			String planStartTime = jobj.getString("planStartTime");
			String planArriveTime = jobj.getString("planArriveTime");
			String actualStartTime = jobj.getString("actualStartTime");
			String actualArriveTime = jobj.getString("actualArriveTime");
			boolean isCancel = jobj.getBoolean("cancel");
			boolean isDelay = jobj.getBoolean("delay");
			String startCity = jobj.getString("stratCityName");
			String arriveCity = jobj.getString("arriveCityName");
			// The call sign needs at least two characters or substring throws.
			String companyCode = callSign.substring(0, 2);
			// drawable resource ids of the airline logos
			int companyIcon = 0;
			// Unlisted codes get the unknown-airline drawable, so every row gets some icon.
			if (companyCode.trim().equals("3U")) {
				companyIcon = R.drawable.air_line_3u;
			} else if (companyCode.trim().equals("8C")) {
				companyIcon = R.drawable.air_line_8c;
			} else if (companyCode.trim().equals("8L")) {
				companyIcon = R.drawable.air_line_8l;
			} else if (companyCode.trim().equals("BK")) {
				companyIcon = R.drawable.air_line_bk;
			} else if (companyCode.trim().equals("CA")) {
				companyIcon = R.drawable.air_line_ca;
			} else if (companyCode.trim().equals("CN")) {
				companyIcon = R.drawable.air_line_cn;
			} else if (companyCode.trim().equals("CZ")) {
				companyIcon = R.drawable.air_line_cz;
			} else if (companyCode.trim().equals("EU")) {
				companyIcon = R.drawable.air_line_eu;
			} else if (companyCode.trim().equals("FM")) {
				companyIcon = R.drawable.air_line_fm;
			} else if (companyCode.trim().equals("G5")) {
				companyIcon = R.drawable.air_line_g5;
			} else if (companyCode.trim().equals("GS")) {
				companyIcon = R.drawable.air_line_gs;
			} else if (companyCode.trim().equals("HO")) {
				companyIcon = R.drawable.air_line_ho;
			} else if (companyCode.trim().equals("HU")) {
				companyIcon = R.drawable.air_line_hu;
			} else if (companyCode.trim().equals("JD")) {
				companyIcon = R.drawable.air_line_jd;
			} else if (companyCode.trim().equals("JR")) {
				companyIcon = R.drawable.air_line_jr;
			} else if (companyCode.trim().equals("KN")) {
				companyIcon = R.drawable.air_line_kn;
			} else if (companyCode.trim().equals("KY")) {
				companyIcon = R.drawable.air_line_ky;
			} else if (companyCode.trim().equals("MF")) {
				companyIcon = R.drawable.air_line_mf;
			} else if (companyCode.trim().equals("MU")) {
				companyIcon = R.drawable.air_line_mu;
			} else if (companyCode.trim().equals("NS")) {
				companyIcon = R.drawable.air_line_ns;
			} else if (companyCode.trim().equals("OQ")) {
				companyIcon = R.drawable.air_line_oq;
			} else if (companyCode.trim().equals("PN")) {
				companyIcon = R.drawable.air_line_pn;
			} else if (companyCode.trim().equals("SC")) {
				companyIcon = R.drawable.air_line_sc;
			} else if (companyCode.trim().equals("TV")) {
				companyIcon = R.drawable.air_line_tv;
			} else if (companyCode.trim().equals("VD")) {
				companyIcon = R.drawable.air_line_vd;
			} else if (companyCode.trim().equals("ZH")) {
				companyIcon = R.drawable.air_line_zh;
			} else {
				companyIcon = R.drawable.air_line_unknow;
			}
			if (companyIcon > 0) {
				hashMap = new HashMap();
				hashMap.put("companyIcon", companyIcon);
				hashMap.put("calSign", callSign.trim());
				hashMap.put("acfType", acfType.trim());
				// Keeps from the space up to the last three characters, so a value ending '
				// 08:35:00' becomes ' 08:35' with its leading space; a value without a space makes
				// indexOf return -1 and substring throw.
				hashMap.put("planStartTime", planStartTime.substring(
						planStartTime.indexOf(" "),
						planStartTime.length() - 3));
				hashMap.put("planArriveTime", planArriveTime.substring(
						planArriveTime.indexOf(" "),
						planArriveTime.length() - 3));

				// The epoch timestamp is treated as no actual time and shown as a dash.
				if (actualStartTime.equals("1970-01-01 00:00:00")) {
					hashMap.put("actualStartTime", "-");
				} else {
					hashMap.put(
							"actualStartTime",
							actualStartTime.substring(
									actualStartTime.indexOf(" "),
									actualStartTime.length() - 3));
				}
				if (actualArriveTime.equals("1970-01-01 00:00:00")) {
					hashMap.put("actualArriveTime", "-");
				} else {
					hashMap.put(
							"actualArriveTime",
							actualArriveTime.substring(
									actualArriveTime.indexOf(" "),
									actualArriveTime.length() - 3));
				}
				// Status compares actual against planned arrival, not departure, using the
				// untrimmed strings.
				hashMap.put(
						"flyStat",
						getFlyStatus(isCancel, isDelay, actualArriveTime,
								planArriveTime));
				hashMap.put("stratCityName", startCity.trim());
				hashMap.put("arriveCityName", arriveCity.trim());
				// For arrivals at the city literal shown, a call sign whose first two letters
				// appear in the comma list gets area B and any other gets area A, e.g. MU is found
				// and CA is not; other cities get a dash.
				if (arriveCity.equals("广州")) {
					String companyString = "CZ,MU,FM,MF,NS,OQ";
					int index = companyString.indexOf(callSign.substring(0, 2));
					if (index == -1) {
						hashMap.put("pickUp", "A区");
					} else {
						hashMap.put("pickUp", "B区");
					}
				} else {
					hashMap.put("pickUp", "-");
				}
				flights.add(hashMap);
			}
		}
	}

	/**
	 * Query methods only store parameters in the shared requester and send nothing, so submit must
	 * follow; parameters persist, so a later query on the same object keeps any key this one does
	 * not overwrite.
	 */
	public final void queryByFlightNo(String flightNo, String startDate) {
		requester.putEncodedParam("oper", "sNo");
		requester.putEncodedParam("airNO", flightNo);
		requester.putEncodedParam("date", startDate);
		requester.putEncodedParam("pageSize", "100");
	}

	public final void queryByRoute(String startCity, String endCity, String startDate) {
		requester.putEncodedParam("oper", "ss");
		requester.putEncodedParam("startSta", startCity);
		requester.putEncodedParam("endSta", endCity);
		requester.putEncodedParam("date", startDate);
		requester.putEncodedParam("pageSize", "-1");
	}

	public final void submit(ResultCallback callback) {
		this.callback = callback;
		busy = true;
		// Resets cancelled so a reused request can deliver results again; with the dialog enabled
		// the requester is handed to the DialogHost with the progress message, otherwise a new
		// thread runs it.
		cancelled = false;
		if (showDialog) {
			ui.showDialog("正在提取航班信息，请稍等...", requester);
		} else {
			new Thread(requester).start();
		}
	}
}
