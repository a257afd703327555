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

public final class FlightRequest extends BaseRequest {
	private List flights = new ArrayList();

	public FlightRequest(DialogHost ui) {
		super(ui);
		startRequest("Airport");
	}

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
		flights.clear();
		for (int i = 0; i < count; i++) {
			JSONObject jobj = jarray.getJSONObject(i);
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
			String companyCode = callSign.substring(0, 2);
			// drawable resource ids of the airline logos
			int companyIcon = 0;
			if (companyCode.trim().equals("3U")) {
				companyIcon = 2130837506;
			} else if (companyCode.trim().equals("8C")) {
				companyIcon = 2130837507;
			} else if (companyCode.trim().equals("8L")) {
				companyIcon = 2130837508;
			} else if (companyCode.trim().equals("BK")) {
				companyIcon = 2130837509;
			} else if (companyCode.trim().equals("CA")) {
				companyIcon = 2130837510;
			} else if (companyCode.trim().equals("CN")) {
				companyIcon = 2130837511;
			} else if (companyCode.trim().equals("CZ")) {
				companyIcon = 2130837512;
			} else if (companyCode.trim().equals("EU")) {
				companyIcon = 2130837513;
			} else if (companyCode.trim().equals("FM")) {
				companyIcon = 2130837514;
			} else if (companyCode.trim().equals("G5")) {
				companyIcon = 2130837515;
			} else if (companyCode.trim().equals("GS")) {
				companyIcon = 2130837516;
			} else if (companyCode.trim().equals("HO")) {
				companyIcon = 2130837518;
			} else if (companyCode.trim().equals("HU")) {
				companyIcon = 2130837519;
			} else if (companyCode.trim().equals("JD")) {
				companyIcon = 2130837520;
			} else if (companyCode.trim().equals("JR")) {
				companyIcon = 2130837521;
			} else if (companyCode.trim().equals("KN")) {
				companyIcon = 2130837522;
			} else if (companyCode.trim().equals("KY")) {
				companyIcon = 2130837523;
			} else if (companyCode.trim().equals("MF")) {
				companyIcon = 2130837524;
			} else if (companyCode.trim().equals("MU")) {
				companyIcon = 2130837525;
			} else if (companyCode.trim().equals("NS")) {
				companyIcon = 2130837526;
			} else if (companyCode.trim().equals("OQ")) {
				companyIcon = 2130837527;
			} else if (companyCode.trim().equals("PN")) {
				companyIcon = 2130837528;
			} else if (companyCode.trim().equals("SC")) {
				companyIcon = 2130837529;
			} else if (companyCode.trim().equals("TV")) {
				companyIcon = 2130837530;
			} else if (companyCode.trim().equals("VD")) {
				companyIcon = 2130837532;
			} else if (companyCode.trim().equals("ZH")) {
				companyIcon = 2130837533;
			} else {
				companyIcon = 2130837531;
			}
			if (companyIcon > 0) {
				hashMap = new HashMap();
				hashMap.put("companyIcon", companyIcon);
				hashMap.put("calSign", callSign.trim());
				hashMap.put("acfType", acfType.trim());
				hashMap.put("planStartTime", planStartTime.substring(
						planStartTime.indexOf(" "),
						planStartTime.length() - 3));
				hashMap.put("planArriveTime", planArriveTime.substring(
						planArriveTime.indexOf(" "),
						planArriveTime.length() - 3));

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
				hashMap.put(
						"flyStat",
						getFlyStatus(isCancel, isDelay, actualArriveTime,
								planArriveTime));
				hashMap.put("stratCityName", startCity.trim());
				hashMap.put("arriveCityName", arriveCity.trim());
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
		cancelled = false;
		if (showDialog) {
			ui.showDialog("正在提取航班信息，请稍等...", requester);
		} else {
			new Thread(requester).start();
		}
	}
}
