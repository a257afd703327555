/*
 * Reads metro lines, stations and interchanges from the local database through the inherited
 * `database` field and turns each query's rows into maps, string lists or model objects. Each
 * method runs one raw query, walks the cursor from first row to last, copies columns by position
 * into the result, closes the cursor and returns the collection. An empty table gives an empty
 * collection. The class keeps no state of its own.
 */
package xxt.com.cn.basic.cache;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.RouteDirection;
import app.model.ScheduleEntry;
import app.model.Station;
import app.model.TransitLine;

public final class MetroDao extends DatabaseHelper {
	public MetroDao(Context paramContext) {
		super(paramContext);
	}

	/**
	 * Keys are lineNum and values are lineName. Because put overwrites, a repeated lineNum keeps
	 * the name from its last row in lineid order. The HashMap does not keep the query's order.
	 */
	public final HashMap getLineNumberMap() {
		HashMap localHashMap = new HashMap();
		Cursor localCursor = database.rawQuery(
				"select lineNum, lineName from MetroLine order by lineid", null);
		if (localCursor != null) {
			while (localCursor.moveToNext()) {
				localHashMap.put(localCursor.getString(0),
						localCursor.getString(1));
			}
			localCursor.close();
		}
		return localHashMap;
	}

	/**
	 * Names come back in lineid order, and repeated names are kept.
	 */
	public final List getLineNames() {
		ArrayList localArrayList = new ArrayList();
		Cursor localCursor = database.rawQuery(
				"select lineName from MetroLine order by lineid", null);
		if (localCursor != null) {
			while (localCursor.moveToNext()) {
				localArrayList.add(localCursor.getString(0));
			}
			localCursor.close();
		}
		return localArrayList;
	}

	/**
	 * Returns the first row for the exact station name, or null when no row matches. The argument
	 * goes through String.valueOf(Object), so a null name is bound as the text "null".
	 */
	public final RouteDirection getStationInfo(String paramString) {
		RouteDirection localRouteDirection = null;
		Cursor localCursor = database
				.rawQuery(
						"select linename, metrostation, lineorderindex, longitude, latitude from MetroStationMap where metrostation=?",
						new String[] { String.valueOf(paramString) });
		if (localCursor.moveToNext()) {
			localRouteDirection = new RouteDirection();
			localRouteDirection.setLineName(localCursor.getString(0));
			localRouteDirection.setStationName(localCursor.getString(1));
			// The order index and both coordinates stay as strings here, not numbers.
			localRouteDirection.setOrderIndex(localCursor.getString(2));
			localRouteDirection.setLongitude(localCursor.getString(3));
			localRouteDirection.setLatitude(localCursor.getString(4));
		}
		localCursor.close();
		return localRouteDirection;
	}

	/**
	 * The SQL orders the lines by lineNum. The cnum column is read as an int into the line rank,
	 * and every other column is read as a string.
	 */
	public final List getLines() {
		ArrayList localArrayList = new ArrayList();
		Cursor localCursor = database
				.rawQuery(
						"select lineName, lineColor, startStation, endStation, lineNum, cnum from MetroLine order by lineNum",
						null);
		if (localCursor != null) {
			while (localCursor.moveToNext()) {
				TransitLine localTransitLine = new TransitLine();
				localTransitLine.setLineName(localCursor.getString(0));
				localTransitLine.setColor(localCursor.getString(1));
				localTransitLine.setStartStation(localCursor.getString(2));
				localTransitLine.setEndStation(localCursor.getString(3));
				localTransitLine.setLineCode(localCursor.getString(4));
				localTransitLine.setLineRank(localCursor.getInt(5));
				localArrayList.add(localTransitLine);
			}
			localCursor.close();
		}
		return localArrayList;
	}

	/**
	 * Each interchange row is packed into a ScheduleEntry: the station name goes into start, the
	 * first line number into end and the second into period.
	 */
	public final List getCrossStations() {
		ArrayList localArrayList = new ArrayList();
		Cursor localCursor = database
				.rawQuery(
						"select stationName, lineNum1, lineNum2 from MetroStationCross order by id",
						null);
		if (localCursor != null) {
			while (localCursor.moveToNext()) {
				ScheduleEntry localScheduleEntry = new ScheduleEntry();
				localScheduleEntry.setStart(localCursor.getString(0));
				localScheduleEntry.setEnd(localCursor.getString(1));
				localScheduleEntry.setPeriod(localCursor.getString(2));
				localArrayList.add(localScheduleEntry);
			}
			localCursor.close();
		}
		return localArrayList;
	}

	/**
	 * Rows are sorted by line and then by lineOrderIndex, so each line's stations are contiguous
	 * and in index order. The four coordinate columns and the order are read as ints, and the four
	 * timetable columns as strings.
	 */
	public final List getStations() {
		ArrayList localArrayList = new ArrayList();
		Cursor localCursor = database
				.rawQuery(
						"select metroLineNum, objectName, lineOrderIndex, sx, sy, fx, fy, positiveStartTime, positiveEndTime,  negativeStartTime, negativeEndTime from MetroStation order by metroLineNum, lineOrderIndex",
						null);
		if (localCursor != null) {
			while (localCursor.moveToNext()) {
				Station localStation = new Station();
				localStation.setLineNum(localCursor.getString(0));
				localStation.setStationName(localCursor.getString(1));
				localStation.setOrder(localCursor.getInt(2));
				localStation.setPosX(localCursor.getInt(3));
				localStation.setPosY(localCursor.getInt(4));
				localStation.setFontX(localCursor.getInt(5));
				localStation.setFontY(localCursor.getInt(6));
				localStation.setPositiveStartTime(localCursor.getString(7));
				localStation.setPositiveEndTime(localCursor.getString(8));
				localStation.setNegativeStartTime(localCursor.getString(9));
				localStation.setNegativeEndTime(localCursor.getString(10));
				localArrayList.add(localStation);
			}
			localCursor.close();
		}
		return localArrayList;
	}

	/**
	 * distinct lists a station served by several lines only once, sorted by the database's text
	 * ordering.
	 */
	public final List getStationNames() {
		ArrayList localArrayList = new ArrayList();
		Cursor localCursor = database.rawQuery(
				"select distinct(metrostation) from MetroStationMap order by metrostation", null);
		if (localCursor != null) {
			while (localCursor.moveToNext()) {
				localArrayList.add(localCursor.getString(0));
			}
			localCursor.close();
		}
		return localArrayList;
	}
}
