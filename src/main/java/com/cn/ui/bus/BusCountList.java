/*
 * Holds one direction of a bus line as an ordered list of station maps and marks on each map how
 * many buses are arriving at or leaving that station. Callers clear all marks with resetBusCounts
 * and then call updateBusFlag once per reported bus. Each call reads the station's count text,
 * advances one counter and writes back both the icon and the text.
 */
package com.cn.ui.bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.ui.Logger;

public final class BusCountList {
	
	List stations = new ArrayList();	
	int currentIndex;
	String lastTime, firstTime, direction;
	String title, lineCode;
	int lineType;
	String startStation, endStation;
	int stationCount;
	
	protected Logger logger = new Logger("[" 
			+ this.getClass().getSimpleName() + "]");
	// count symbols: one bus is a blank, further buses are circled numbers
	private static final String buscount = " \u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469";
	
	/**
	 * A char of 0 means no bus yet, so the first symbol is returned; otherwise the next symbol in
	 * the sequence is returned.
	 */
	private static char getNextChar(final char c) {		
		if (c == 0) {
			return buscount.charAt(0);
		}
		
		final int j = buscount.indexOf(c);
		return buscount.charAt(j + 1);
	}

	/**
	 * Counts build on the previous marks, so this must run before each new round of updateBusFlag
	 * calls.
	 */
	final void resetBusCounts() {
		for (Object o : stations) {
			HashMap station = (HashMap)o;
			station.put("img", R.drawable.iconfont_bus);
			station.remove("buscount");
		}
	}
	
	// type 1 counts an arriving bus, type 0 a leaving one; the stored text is "<arriving> <leaving>"
	final void updateBusFlag(int stationSeq, final int type) {
		// stationSeq is 1-based: sequence 3 updates the map at index 2, which matches the order
		// addStation appends in.
		if (stationSeq <= stations.size()) {
			final HashMap v = (HashMap)stations.get(stationSeq - 1);
			final int icon;
			char c1 = 0, c2 = 0;
			
			final Object t = v.get("buscount");			
			
			if (t == null) {
				if (type == 1) {
					c1 = buscount.charAt(0);
					v.put("img", R.drawable.iconfont_bus_arrive);
					v.put("buscount", String.valueOf(c1));
				} else if (type == 0) {
					c2 = buscount.charAt(0);
					v.put("img", R.drawable.iconfont_bus_left);
					v.put("buscount", " "
								+ String.valueOf(c2));
				}
			} else {
				String tb = (String)t;
				int ti = tb.length();
				
				// Length 1 is arriving only. Length 2 with a blank first is leaving only, as
				// written by the " " + c2 form. Length 3 with a blank middle is both. For example,
				// two blanks parse as c1 = 0 and c2 = blank, and a further leaving bus advances c2
				// to the second symbol.
				if (ti == 1) {					
					c1 = tb.charAt(0);
					c2 = 0;
				} else if (ti == 2) {
					c2 = tb.charAt(1);
					
					if (String.valueOf(tb.charAt(0)).equals(" ")) {
						c1 = 0;
					} else {
						c1 = tb.charAt(0);
					}
				} else if (ti == 3 && String.valueOf(tb.charAt(1)).equals(" ")) {
					c1 = tb.charAt(0);
					c2 = tb.charAt(2);
				} else {
					throw new RuntimeException("Unexpect val:|" + tb + "|");
				}	
				
				if (type == 1) {
					c1 = getNextChar(c1);
				} else if (type == 0) {
					c2 = getNextChar(c2);
				}
				
				// The text is rebuilt in the same three forms the parser above accepts, so later
				// calls can read it back.
				if (c1 != 0 && c2 != 0) {
					icon = R.drawable.iconfont_bus_arrive_leave;
					tb = new StringBuilder(String.valueOf(c1)).append(" ").append(c2).toString();
				} else if (c1 != 0) {					
					icon = R.drawable.iconfont_bus_arrive;
					tb = String.valueOf(c1);
				} else if (c2 != 0) {					
					icon = R.drawable.iconfont_bus_left;
					tb = " " + c2;
				} else {
					icon = R.drawable.iconfont_bus;
					tb = "";
					logger.debug("No bus?");
				}
				
				v.put("img", icon);
				v.put("buscount", tb);
			}
			
			logger.debug("flag:" + stationSeq + ":" + type + "=>" + v.get("buscount") + ":" + stations.get(stationSeq - 1) + "?" + t);
		}
	}
	
	/**
	 * Each station map holds keys num, station and img. img starts as the plain bus icon until
	 * updateBusFlag changes it.
	 */
	final void addStation(int num, String station) {
		HashMap data = new HashMap();
		data.put("num", num);
		data.put("station", station);
		data.put("img", R.drawable.iconfont_bus);
		stations.add(data);
	}
}
