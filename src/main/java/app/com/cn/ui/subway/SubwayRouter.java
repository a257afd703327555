/*
 * Finds one-transfer routes between subway stops and stations using a transfer table and per-line
 * stop orders. The four public find methods build a comma-joined key from two line values and look
 * up a ServiceHours transfer entry. They turn line values into stop orders through getFromIndex,
 * getToIndex and getTransferIndex, then pass the four orders to addRouteResult, which measures the
 * route and renders its stop list. pickShortestRoute then keeps the candidate with the smallest
 * distance. Rendering relies on static state: setStations and setStationNameMap must be called
 * first, and buildRouteText refills five shared lists that are read right after it returns.
 */
package app.com.cn.ui.subway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.LineDetail;
import app.model.ServiceHours;
import app.model.Station;

/**
 * 找到两个站点之间的最短路径
 */

public final class SubwayRouter {

	/**
	 * Five parallel per-route lists, null until the first buildRouteText call, which replaces each
	 * with a new list; recordStop appends one entry to each, so the same index in all five
	 * describes the same stop.
	 */
	private static List stationNames;
	private static List lineIds;
	private static List stopIds;
	private static List stopIndexes;
	private static List transferFlags;
	/**
	 * Every Station across all lines, scanned linearly by buildRouteText for each order it needs;
	 * while it stays empty every route text is empty.
	 */
	private static List stations = new ArrayList();
	/**
	 * Maps a line value to the name getStationNames joins into the remark; a missing line yields
	 * the text null there.
	 */
	private static HashMap stationNameMap = new HashMap();
	/**
	 * Returns the absolute gap between two stop orders as a float, e.g. 3 and 7 in either order
	 * give 4.0; equal orders give 0.
	 */
	private static float segmentDistance(int p1_val, int p2_val) {
		if (p2_val > p1_val)
			return (p2_val - p1_val);
		else
			return (p2_val - p1_val) * -1.0f;
	}

	/**
	 * Maps a distance to a band: 2 below 4, then one step per 4 from 3 at 4, per 6 from 5 at 12,
	 * per 8 from 7 at 24. Example: 9 gives (int)5/4+3 = 4, 20 gives 8/6+5 = 6, 40 gives 16/8+7 =
	 * 9. The cast applies to the difference before the integer division, and the ranges don't
	 * overlap, so one branch assigns.
	 */
	public static int timeBand(float distance) {
		int wei = 0;
		if (distance < 4) {
			wei = 2;
		}
		if (distance >= 4 && distance < 12) {
			wei = (int) (distance - 4) / 4 + 3;
		}
		if (distance >= 12 && distance < 24) {
			wei = (int) (distance - 12) / 6 + 5;
		}
		if (distance >= 24) {
			wei = (int) (distance - 24) / 8 + 7;
		}
		return wei;
	}

	/**
	 * 从哪个编号的换乘站开始
	 */
	public static int getFromIndex(ServiceHours station, HashMap StartStations) {
		// Reads the list stored under station.getEndTime() and returns the order of the last entry
		// whose line equals station.getWeekStart(), or 0 when none does; callers treat 0 as not
		// found. A missing key leaves the list null and size() throws NullPointerException.
		List conditionStation = (List) StartStations
				.get(station.getEndTime());
		int fromIndex = 0;

		for (int i = 0; i < conditionStation.size(); i++) {
			Station startStation = (Station) conditionStation.get(i);

			if (station.getWeekStart().equals(startStation.getLineNum())) {
				fromIndex = startStation.getOrder();
			}
		}
		return fromIndex;
	}

	// 第一段从 steps1_begin 走到 steps1_end，第二段从 steps2_end 走到 steps2_begin
	private static String buildRouteText(int steps1_begin, int steps1_end,
			int steps2_begin, int steps2_end, ServiceHours station) {
		// Fresh lists on every call, so lists handed to a LineDetail by an earlier call keep their
		// contents; recordStop fills these as stops are appended to the text.
		stationNames = new ArrayList();
		lineIds = new ArrayList();
		stopIds = new ArrayList();
		stopIndexes = new ArrayList();
		transferFlags = new ArrayList();
		StringBuffer sb = new StringBuffer();

		if (steps1_begin > steps1_end) {
			// For each order the whole stations list is scanned for stops on line
			// station.getWeekStart(), and every match is appended with a trailing arrow. When
			// steps1_begin equals steps1_end neither loop runs and the first leg adds nothing.
			for (int i = steps1_begin; i >= steps1_end; i--) {
				for (int s = 0; s < stations.size(); s++) {
					Station si = (Station) stations.get(s);
					if (si.getLineNum().equals(station.getWeekStart())
							&& si.getOrder() == i) {
							sb.append(si.getStationName()).append("-->");
							recordStop(si);
					}
				}
			}
		}

		if (steps1_begin < steps1_end) {
			for (int i = steps1_begin; i <= steps1_end; i++) {
				for (int s = 0; s < stations.size(); s++) {
					Station si = (Station) stations.get(s);
					if (si.getLineNum().equals(station.getWeekStart())
							&& si.getOrder() == i) {
							sb.append(si.getStationName()).append("-->");
							recordStop(si);
					}
				}
			}
		}

		// The second leg runs on station.getWeekEnd(), and only the stop at steps2_begin lacks the
		// arrow, so the text ends on the destination. Example: legs 5 to 3 and 7 to 9 yield orders
		// 5,4,3 on one line then 7,8,9 on the other; a transfer stop listed on both lines appears
		// once per leg.
		if (steps2_end > steps2_begin) {
			for (int i = steps2_end; i >= steps2_begin; i--) {
				for (int s = 0; s < stations.size(); s++) {
					Station si = (Station) stations.get(s);
					if (si.getLineNum().equals(station.getWeekEnd())
							&& si.getOrder() == i) {
						if (i == steps2_begin) {
							sb.append(si.getStationName());
							recordStop(si);
						} else {
							sb.append(si.getStationName()).append("-->");
							recordStop(si);
						}
					}
				}
			}
		}

		if (steps2_end < steps2_begin) {
			for (int i = steps2_end; i <= steps2_begin; i++) {
				for (int s = 0; s < stations.size(); s++) {
					Station si = (Station) stations.get(s);
					if (si.getLineNum().equals(station.getWeekEnd())
							&& si.getOrder() == i) {
						if (i == steps2_begin) {
							sb.append(si.getStationName());
							recordStop(si);
						} else {
							sb.append(si.getStationName()).append("-->");
							recordStop(si);
						}
					}
				}
			}
		}
		return sb.toString();
	}
	private static String getStationNames(ServiceHours station) {
		// Looks up both line values of the transfer entry and joins their names with a comma for
		// the route remark.
		String fromName = (String) stationNameMap.get(station.getWeekStart());

		String toName = (String) stationNameMap.get(station.getWeekEnd());

		return fromName + "," + toName;
	}
	/**
	 * Tries every combination of the two ends of both ServiceHours against the transfer table,
	 * which is keyed by the two line values joined by a comma. Every candidate with a found
	 * transfer stop on both lines is collected, and the one with the smallest distance is returned,
	 * or null if there is none.
	 */
	public static LineDetail findRouteBetweenStations(ServiceHours from, ServiceHours to,
			HashMap stationTraffic, HashMap StartStations) {// find
															// all feasible
															// routes between
															// from and
															// to;
		List result = new ArrayList();

		// 正向1
		if (stationTraffic.get(from.getWeekStart() + "," + to.getWeekStart()) != null) {
			ServiceHours tmp = (ServiceHours) stationTraffic
					.get(from.getWeekStart() + "," + to.getWeekStart());

			// steps1_begin is from's order on the line used in the key (getFromIndex for
			// getWeekStart, getToIndex for getWeekEnd, getTransferIndex for getStartTime); the
			// transfer entry's getFromIndex and getToIndex give where the first leg stops and the
			// second resumes.
			int steps1_begin = SubwayRouter.getFromIndex(from, StartStations);

			int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

			int steps2_begin = SubwayRouter.getFromIndex(to, StartStations);

			// buildRouteText walks the first leg on tmp.getWeekStart() and the second on
			// tmp.getWeekEnd(), so these orders describe a real route only when tmp's lines match
			// the pair in its key.
			int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

			// A transfer order of 0 means no matching line was found, so the candidate is dropped;
			// the begin orders are not checked, so a 0 there is still measured from order 0.
			if (steps1_end > 0 && steps2_end > 0) {
				addRouteResult(result, steps1_begin, steps1_end, steps2_begin,
						steps2_end, tmp);
			}
		}
		// 正向2
		if (stationTraffic.get(from.getWeekStart() + "," + to.getWeekEnd()) != null) {
			ServiceHours tmp = (ServiceHours) stationTraffic.get(from
					.getWeekStart()
					+ "," + to.getWeekEnd());
			int steps1_begin = SubwayRouter.getFromIndex(from, StartStations);

			int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

			int steps2_begin = SubwayRouter.getToIndex(to, StartStations);

			int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

			if (steps1_end > 0 && steps2_end > 0) {

				addRouteResult(result, steps1_begin, steps1_end, steps2_begin,
						steps2_end, tmp);
			}
		}
		// 正向3
		if (stationTraffic.get(from.getWeekEnd() + "," + to.getWeekStart()) != null) {
			ServiceHours tmp = (ServiceHours) stationTraffic.get(from
					.getWeekEnd()
					+ "," + to.getWeekStart());
			int steps1_begin = SubwayRouter.getToIndex(from, StartStations);

			int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

			int steps2_begin = SubwayRouter.getFromIndex(to, StartStations);

			int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

			if (steps1_end > 0 && steps2_end > 0) {
				addRouteResult(result, steps1_begin, steps1_end, steps2_begin,
						steps2_end, tmp);
			}
		}
		// 正向4
		if (stationTraffic.get(from.getWeekEnd() + "," + to.getWeekEnd()) != null) {
			ServiceHours tmp = (ServiceHours) stationTraffic.get(from
					.getWeekEnd()
					+ "," + to.getWeekEnd());
			int steps1_begin = SubwayRouter.getToIndex(from, StartStations);

			int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

			int steps2_begin = SubwayRouter.getToIndex(to, StartStations);

			int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

			if (steps1_end > 0 && steps2_end > 0) {
				addRouteResult(result, steps1_begin, steps1_end, steps2_begin,
						steps2_end, tmp);
			}
		}

		// 1允许in的场合--允许换乘到中转站
		// 换乘站to别的站
		if (from.getStartTime() != null) {
			// 正向1
			if (stationTraffic.get(from.getStartTime() + "," + to.getWeekStart()) != null) {
				// Together with the four plain lookups, the three getStartTime sections cover all
				// nine pairings of from's three line values with to's three; each section is
				// skipped when a needed getStartTime() is null, so no key containing null is
				// looked up.
				ServiceHours tmp = (ServiceHours) stationTraffic.get(from
						.getStartTime()
						+ "," + to.getWeekStart());
				int steps1_begin = SubwayRouter.getTransferIndex(from, StartStations);

				int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

				int steps2_begin = SubwayRouter.getFromIndex(to, StartStations);

				int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

				if (steps1_end > 0 && steps2_end > 0) {
					addRouteResult(result, steps1_begin, steps1_end,
							steps2_begin, steps2_end, tmp);
				}
			}
			// 正向2
			if (stationTraffic.get(from.getStartTime() + "," + to.getWeekEnd()) != null) {
				ServiceHours tmp = (ServiceHours) stationTraffic.get(from
						.getStartTime()
						+ "," + to.getWeekEnd());
				int steps1_begin = SubwayRouter.getTransferIndex(from, StartStations);

				int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

				int steps2_begin = SubwayRouter.getToIndex(to, StartStations);

				int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

				if (steps1_end > 0 && steps2_end > 0) {
					addRouteResult(result, steps1_begin, steps1_end,
							steps2_begin, steps2_end, tmp);
				}
			}
		}

		// 2允许in的场合--允许换乘到中转站
		// 别的站to换乘站
		if (to.getStartTime() != null) {
			// 正向1
			if (stationTraffic.get(from.getWeekStart() + "," + to.getStartTime()) != null) {
				ServiceHours tmp = (ServiceHours) stationTraffic.get(from
						.getWeekStart()
						+ "," + to.getStartTime());
				int steps1_begin = SubwayRouter.getFromIndex(from, StartStations);

				int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

				int steps2_begin = SubwayRouter.getTransferIndex(to, StartStations);

				int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

				if (steps1_end > 0 && steps2_end > 0) {
					addRouteResult(result, steps1_begin, steps1_end,
							steps2_begin, steps2_end, tmp);
				}
			}
			// 正向2
			if (stationTraffic.get(from.getWeekEnd() + "," + to.getStartTime()) != null) {
				ServiceHours tmp = (ServiceHours) stationTraffic.get(from
						.getWeekEnd()
						+ "," + to.getStartTime());
				int steps1_begin = SubwayRouter.getToIndex(from, StartStations);

				int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

				int steps2_begin = SubwayRouter.getTransferIndex(to, StartStations);

				int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

				if (steps1_end > 0 && steps2_end > 0) {
					addRouteResult(result, steps1_begin, steps1_end,
							steps2_begin, steps2_end, tmp);
				}
			}
		}

		// 3允许in的场合--允许换乘到中转站
		// 换乘站to换乘站
		if (from.getStartTime() != null && to.getStartTime() != null) {
			// 正向1
			if (stationTraffic.get(from.getStartTime() + "," + to.getStartTime()) != null) {
				ServiceHours tmp = (ServiceHours) stationTraffic.get(from
						.getStartTime()
						+ "," + to.getStartTime());
				int steps1_begin = SubwayRouter.getTransferIndex(from, StartStations);

				int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

				int steps2_begin = SubwayRouter.getTransferIndex(to, StartStations);

				int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

				if (steps1_end > 0 && steps2_end > 0) {
					addRouteResult(result, steps1_begin, steps1_end,
							steps2_begin, steps2_end, tmp);
				}
			}
		}
		// pickShortestRoute needs a non-empty list, hence the size check; null tells the caller no
		// pairing had a usable transfer.
		return result.size() > 0 ? pickShortestRoute(result) : null;
	}

	/**
	 * Same search as findRouteBetweenStations with a plain Station as destination: its line and
	 * getOrder() replace to's line values, so at most three pairings are tried, against from's
	 * getWeekStart, getWeekEnd and getStartTime.
	 */
	public static LineDetail findRouteStationToStop(ServiceHours from, Station to,
			HashMap stationTraffic, HashMap StartStations) {// find
		// all
		// feasible
		// routes
		// between
		// from
		// and
		// to;
		List result = new ArrayList();

		// 正向1
		if (stationTraffic.get(from.getWeekStart() + "," + to.getLineNum()) != null) {
			ServiceHours tmp = (ServiceHours) stationTraffic.get(from
					.getWeekStart()
					+ "," + to.getLineNum());
			int steps1_begin = SubwayRouter.getFromIndex(from, StartStations);

			int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

			// The destination's order is used directly, so the second leg ends exactly at that
			// stop.
			int steps2_begin = to.getOrder();

			int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

			if (steps1_end > 0 && steps2_end > 0) {
				addRouteResult(result, steps1_begin, steps1_end, steps2_begin,
						steps2_end, tmp);
			}
		}
		// 正向2
		if (stationTraffic.get(from.getWeekEnd() + "," + to.getLineNum()) != null) {
			ServiceHours tmp = (ServiceHours) stationTraffic.get(from
					.getWeekEnd()
					+ "," + to.getLineNum());
			int steps1_begin = SubwayRouter.getToIndex(from, StartStations);

			int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

			int steps2_begin = to.getOrder();

			int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

			if (steps1_end > 0 && steps2_end > 0) {
				addRouteResult(result, steps1_begin, steps1_end, steps2_begin,
						steps2_end, tmp);
			}
		}

		// 允许in的场合--允许换乘到中转站
		if (from.getStartTime() != null) {
			// 正向
			if (stationTraffic.get(from.getStartTime() + "," + to.getLineNum()) != null) {
				ServiceHours tmp = (ServiceHours) stationTraffic.get(from
						.getStartTime()
						+ "," + to.getLineNum());
				int steps1_begin = SubwayRouter.getTransferIndex(from, StartStations);

				int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

				int steps2_begin = to.getOrder();

				int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

				if (steps1_end > 0 && steps2_end > 0) {
					addRouteResult(result, steps1_begin, steps1_end,
							steps2_begin, steps2_end, tmp);
				}
			}
		}

		return result.size() > 0 ? pickShortestRoute(result) : null;
	}

	/**
	 * Mirror of findRouteStationToStop: the origin is a plain Station whose getOrder() starts the
	 * first leg, paired with to's getWeekStart, getWeekEnd and, when present, getStartTime.
	 */
	public static LineDetail findRouteStopToStation(Station from, ServiceHours to,
			HashMap stationTraffic, HashMap StartStations) {// find
															// all
															// feasible
															// routes
															// between
															// from
															// and
															// to;
		List result = new ArrayList();

		// 正向1
		if (stationTraffic.get(from.getLineNum() + "," + to.getWeekStart()) != null) {
			ServiceHours tmp = (ServiceHours) stationTraffic.get(from
					.getLineNum()
					+ "," + to.getWeekStart());
			int steps1_begin = from.getOrder();

			int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

			int steps2_begin = SubwayRouter.getFromIndex(to, StartStations);

			int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

			if (steps1_end > 0 && steps2_end > 0) {
				addRouteResult(result, steps1_begin, steps1_end, steps2_begin,
						steps2_end, tmp);
			}
		}
		// 正向2
		if (stationTraffic.get(from.getLineNum() + "," + to.getWeekEnd()) != null) {
			ServiceHours tmp = (ServiceHours) stationTraffic.get(from
					.getLineNum()
					+ "," + to.getWeekEnd());
			int steps1_begin = from.getOrder();

			int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

			int steps2_begin = SubwayRouter.getToIndex(to, StartStations);

			int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

			if (steps1_end > 0 && steps2_end > 0) {
				addRouteResult(result, steps1_begin, steps1_end, steps2_begin,
						steps2_end, tmp);
			}
		}

		// 允许in的场合--允许换乘到中转站
		if (to.getStartTime() != null
				&& stationTraffic.get(from.getLineNum() + "," + to.getStartTime()) != null) {
			// The enclosing condition tests getStartTime() before the lookup and short-circuits,
			// so no key ending in null is formed.
			ServiceHours tmp = (ServiceHours) stationTraffic.get(from
					.getLineNum()
					+ "," + to.getStartTime());
			int steps1_begin = from.getOrder();

			int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

			int steps2_begin = SubwayRouter.getTransferIndex(to, StartStations);

			int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

			if (steps1_end > 0 && steps2_end > 0) {
				addRouteResult(result, steps1_begin, steps1_end, steps2_begin,
						steps2_end, tmp);
			}
		}
		return result.size() > 0 ? pickShortestRoute(result) : null;
	}

	// 两个普通站之间经一次换乘的路线，找不到时返回 null
	public static LineDetail findRouteBetweenStops(Station from, Station to,
			HashMap stationTraffic, HashMap StartStations) {
		// Builds the single candidate inline with the same field values addRouteResult would set;
		// setLevel(1) runs only when both transfer orders are positive, and the return uses the
		// level to tell a built route from the untouched object.
		LineDetail result1 = new LineDetail();

		if (stationTraffic.get(from.getLineNum() + "," + to.getLineNum()) != null) {
			ServiceHours tmp = (ServiceHours) stationTraffic.get(from
					.getLineNum()
					+ "," + to.getLineNum());
			int steps1_begin = from.getOrder();

			int steps1_end = SubwayRouter.getFromIndex(tmp, StartStations);

			int steps2_begin = to.getOrder();

			int steps2_end = SubwayRouter.getToIndex(tmp, StartStations);

			if (steps1_end > 0 && steps2_end > 0) {
				// Writes the shared totalDistance field; e.g. legs 2 to 6 and 10 to 8 give 4 + 2 =
				// 6, so count 6, width 12, height timeBand(6) = 3.
				totalDistance = segmentDistance(steps1_begin, steps1_end)
						+ segmentDistance(steps2_begin, steps2_end);

				result1.setCount((int) totalDistance);
				result1.setLevel(1);
				result1.setWidth(((int) totalDistance) * 2);
				result1.setRatio(totalDistance);
				result1.setHeight(timeBand(totalDistance));

				// Must run before the list setters below, because it replaces the static lists
				// they read; reversed, the route would receive the previous route's lists.
				result1.setTitle(buildRouteText(steps1_begin, steps1_end,
						steps2_begin, steps2_end, tmp));
				String remark = getStationNames(tmp);
				result1.setStations(SubwayRouter.stationNames);
				result1.setLines(SubwayRouter.lineIds);
				result1.setBranches(stopIds);
				result1.setExits(SubwayRouter.stopIndexes);
				result1.setNotes(transferFlags);
				result1.setRemark(remark);
			}
		}
		return result1.getLevel() != 0 ? result1 : null;
	}

	/**
	 * Replaces the shared line-to-name map used for remarks, for all later calls.
	 */
	public static void setStationNameMap(HashMap stationNameMap) {
		SubwayRouter.stationNameMap = stationNameMap;
	}

	/**
	 * Replaces the shared station list that buildRouteText scans; must be set before routing or
	 * route texts stay empty.
	 */
	public static void setStations(List stations) {
		SubwayRouter.stations = stations;
	}

	private static void addRouteResult(List result, int steps1_begin,
			int steps1_end, int steps2_begin, int steps2_end, ServiceHours tmp) {
		// Builds one candidate. Example: legs 5 to 3 and 7 to 9 give distance 2 + 2 = 4, so count
		// 4, width 8, ratio 4.0 and height timeBand(4) = 3; the ratio is what pickShortestRoute
		// compares.
		LineDetail result1 = new LineDetail();

		totalDistance = segmentDistance(steps1_begin, steps1_end)
				+ segmentDistance(steps2_begin, steps2_end);

		result1.setCount((int) totalDistance);
		result1.setLevel(1);
		result1.setWidth(((int) totalDistance) * 2);
		result1.setRatio(totalDistance);
		result1.setHeight(timeBand(totalDistance));

		// Called before the setters because it replaces stationNames and the other lists they
		// read.
		result1.setTitle(buildRouteText(steps1_begin, steps1_end, steps2_begin,
				steps2_end, tmp));
		String remark = getStationNames(tmp);
		result1.setRemark(remark);
		result1.setStations(stationNames);
		result1.setLines(lineIds);
		result1.setBranches(stopIds);
		result1.setExits(stopIndexes);
		result1.setNotes(transferFlags);
		result.add(result1);
	}

	private static void recordStop(Station si) {
		// Adds one entry to each of the five lists in the same step, keeping them index-aligned:
		// the name, then getPosX, getPosY, getFontX and getFontY.
		stationNames.add(si.getStationName());
		lineIds.add(si.getPosX());
		stopIds.add(si.getPosY());
		stopIndexes.add(si.getFontX());
		transferFlags.add(si.getFontY());
	}


	public static int getToIndex(ServiceHours d, HashMap startStations) {
		// Same lookup as getFromIndex but matches d.getWeekEnd(): 0 when absent, the last match
		// when repeated, NullPointerException when getEndTime() has no list.
		List conditionStation = (List) startStations.get(d
				.getEndTime());
		int toIndex = 0;

		for (int i = 0; i < conditionStation.size(); i++) {
			Station startStation = (Station) conditionStation.get(i);
			if (d.getWeekEnd().equals(startStation.getLineNum())) {
				toIndex = startStation.getOrder();
			}
		}
		return toIndex;
	}

	private static LineDetail pickShortestRoute(List result) {

		// Linear scan for the smallest getRatio(); the strict comparison keeps the earliest of
		// equal values, e.g. ratios 6, 4, 4 return index 1. Expects at least one element.
		float f = ((LineDetail) result.get(0)).getRatio();
		int index = 0;
		for (int i = 0; i < result.size(); i++) {
			LineDetail tmp = (LineDetail) result.get(i);
			if (tmp.getRatio() < f) {
				f = tmp.getRatio();
				index = i;
			}
		}
		return (LineDetail) result.get(index);

	}

	public static int getTransferIndex(ServiceHours station,
			HashMap startStations) {
			// Same lookup keyed by getEndTime() but matching getStartTime(), the optional third
			// line value; callers reach it only after checking getStartTime() is not null, since
			// equals on null would throw for a non-empty list.
			List conditionStation = (List) startStations
					.get(station.getEndTime());
			int transferIndex = 0;

			for (int i = 0; i < conditionStation.size(); i++) {
				Station startStation = (Station) conditionStation.get(i);
				if (station.getStartTime().equals(startStation.getLineNum())) {
					transferIndex = startStation.getOrder();
				}
			}
			return transferIndex;
		}

	/**
	 * Last computed route distance, shared by addRouteResult and findRouteBetweenStops; each
	 * writes it before reading, so no value carries between routes.
	 */
	private static float totalDistance = 0;

}
