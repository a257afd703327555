/*
 * Finds single-line routes between stations and builds their path data from static tables set by
 * RouteIndex. Each public method collects one candidate per line the two ends share, through
 * addRouteSegment, which measures the distance between station orders and lists the stations
 * between them with buildPathNames. shortestRoute then keeps the candidate with the fewest stops.
 * All state is static, and buildPathNames leaves its output in static path lists that the caller
 * reads right after, so calls must not interleave.
 */
package app.com.cn.ui.subway;

import app.model.LineDetail;
import app.model.ServiceHours;
import app.model.Station;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class RouteSearcher {
	/**
	 * Every Station on every line, scanned in full for each order step of buildPathNames.
	 */
	private static List stationNodes = new ArrayList();
	/**
	 * Line value to display name, stored as each route's remark; a missing key gives a null
	 * remark.
	 */
	private static HashMap lineNames = new HashMap();
	/**
	 * Output of the latest buildPathNames call; fresh lists are made on each call, so earlier
	 * LineDetail objects keep their own lists.
	 */
	private static List pathStations;
	private static List pathXs;
	private static List pathYs;
	private static List pathDirections;
	private static List pathTransfers;

	/**
	 * Absolute difference of two orders, i.e. the stop count: 3 and 7 give 4.
	 */
	private static int stationDistance(int paramInt1, int paramInt2) {
		int i;
		if (paramInt1 > paramInt2) {
			i = paramInt1 - paramInt2;
		} else {
			i = paramInt2 - paramInt1;
		}
		return i;
	}

	/**
	 * Walks orders from startIndex to endIndex inclusive, one step at a time in either direction,
	 * and for each order takes every node on line paramString with that order. Names are joined
	 * with "-->" except after the last, and each node's name, position and font coordinates go to
	 * the path lists. Orders 3 to 5 give "A-->B-->C" and three entries per list. When the indexes
	 * are equal neither loop runs, giving an empty string and empty lists.
	 */
	private static String buildPathNames(int startIndex, int endIndex, String paramString) {
		pathStations = new ArrayList();
		pathXs = new ArrayList();
		pathYs = new ArrayList();
		pathDirections = new ArrayList();
		pathTransfers = new ArrayList();
		StringBuffer localStringBuffer = new StringBuffer();
		int i;
		if (startIndex > endIndex) {
			i = startIndex;
			while (i >= endIndex) {
				Iterator localIterator2 = stationNodes.iterator();
				while (localIterator2.hasNext()) {
					Station stationNodes2 = (Station) localIterator2.next();
					if (!stationNodes2.getLineNum().equals(paramString))
						continue;
					if (stationNodes2.getOrder() == i) {
						// The end station is appended without an arrow.
						if (i == endIndex) {
							localStringBuffer.append(stationNodes2.getStationName());
							pathStations.add(stationNodes2.getStationName());
							pathXs.add(Integer.valueOf(stationNodes2.getPosX()));
							pathYs.add(Integer.valueOf(stationNodes2.getPosY()));
							pathDirections.add(Integer.valueOf(stationNodes2.getFontX()));
							pathTransfers.add(Integer.valueOf(stationNodes2.getFontY()));
							continue;
						}
						localStringBuffer.append(stationNodes2.getStationName()).append("-->");
						pathStations.add(stationNodes2.getStationName());
						pathXs.add(Integer.valueOf(stationNodes2.getPosX()));
						pathYs.add(Integer.valueOf(stationNodes2.getPosY()));
						pathDirections.add(Integer.valueOf(stationNodes2.getFontX()));
						pathTransfers.add(Integer.valueOf(stationNodes2.getFontY()));
					}
				}
				i += -1;
			}
		}

		// The two loops exclude each other, so only one direction runs.
		if (startIndex < endIndex) {
			i = startIndex;
			while (i <= endIndex) {
				Iterator localIterator1 = stationNodes.iterator();
				while (localIterator1.hasNext()) {
					Station stationNodes1 = (Station) localIterator1.next();
					if (!stationNodes1.getLineNum().equals(paramString))
						continue;
					if (stationNodes1.getOrder() == i) {
						if (i == endIndex) {
							localStringBuffer.append(stationNodes1.getStationName());
							pathStations.add(stationNodes1.getStationName());
							pathXs.add(Integer.valueOf(stationNodes1.getPosX()));
							pathYs.add(Integer.valueOf(stationNodes1.getPosY()));
							pathDirections.add(Integer.valueOf(stationNodes1.getFontX()));
							pathTransfers.add(Integer.valueOf(stationNodes1.getFontY()));
							continue;
						}
						localStringBuffer.append(stationNodes1.getStationName()).append("-->");
						pathStations.add(stationNodes1.getStationName());
						pathXs.add(Integer.valueOf(stationNodes1.getPosX()));
						pathYs.add(Integer.valueOf(stationNodes1.getPosY()));
						pathDirections.add(Integer.valueOf(stationNodes1.getFontX()));
						pathTransfers.add(Integer.valueOf(stationNodes1.getFontY()));
					}
				}
				i += 1;
			}
		}
		return localStringBuffer.toString();
	}

	public static LineDetail routeBetweenEndpoints(ServiceHours paramServiceHours1, ServiceHours paramServiceHours2,
			HashMap paramHashMap) {
		List localArrayList = new ArrayList();
		if (paramServiceHours1.getWeekStart().equals(paramServiceHours2.getWeekStart())) {
			addRouteSegment(localArrayList, SubwayRouter.getFromIndex(paramServiceHours1, paramHashMap), SubwayRouter
					.getFromIndex(paramServiceHours2, paramHashMap),
					paramServiceHours1.getWeekStart());
		}
		if (paramServiceHours1.getWeekStart().equals(paramServiceHours2.getWeekEnd())) {
			addRouteSegment(localArrayList, SubwayRouter.getFromIndex(paramServiceHours1, paramHashMap), SubwayRouter
					.getToIndex(paramServiceHours2, paramHashMap),
					paramServiceHours1.getWeekStart());
		}
		if (paramServiceHours1.getWeekEnd().equals(paramServiceHours2.getWeekStart())) {
			addRouteSegment(localArrayList, SubwayRouter.getToIndex(paramServiceHours1, paramHashMap), SubwayRouter
					.getFromIndex(paramServiceHours2, paramHashMap),
					paramServiceHours1.getWeekEnd());
		}
		if (paramServiceHours1.getWeekEnd().equals(paramServiceHours2.getWeekEnd())) {
			addRouteSegment(localArrayList, SubwayRouter.getToIndex(paramServiceHours1, paramHashMap), SubwayRouter
					.getToIndex(paramServiceHours2, paramHashMap),
					paramServiceHours1.getWeekEnd());
		}
		// Each side's third line is tried against the other side's first and second lines, and
		// the two third lines against each other below.
		if (paramServiceHours1.getStartTime() != null) {
			if (paramServiceHours1.getStartTime().equals(paramServiceHours2.getWeekStart())) {
				addRouteSegment(localArrayList, SubwayRouter.getTransferIndex(paramServiceHours1, paramHashMap),
						SubwayRouter.getFromIndex(paramServiceHours2, paramHashMap), paramServiceHours1
								.getStartTime());
			}
			if (paramServiceHours1.getStartTime().equals(paramServiceHours2.getWeekEnd())) {
				addRouteSegment(localArrayList, SubwayRouter.getTransferIndex(paramServiceHours1, paramHashMap),
						SubwayRouter.getToIndex(paramServiceHours2, paramHashMap), paramServiceHours1.getStartTime());
			}
		}
		if (paramServiceHours2.getStartTime() != null) {
			if (paramServiceHours1.getWeekStart().equals(paramServiceHours2.getStartTime())) {
				addRouteSegment(localArrayList, SubwayRouter.getFromIndex(paramServiceHours1, paramHashMap),
						SubwayRouter.getTransferIndex(paramServiceHours2, paramHashMap), paramServiceHours1
								.getWeekStart());
			}
			if (paramServiceHours1.getWeekEnd().equals(paramServiceHours2.getStartTime())) {
				addRouteSegment(localArrayList, SubwayRouter.getToIndex(paramServiceHours1, paramHashMap),
						SubwayRouter.getTransferIndex(paramServiceHours2, paramHashMap), paramServiceHours1
								.getWeekEnd());
			}
		}
		if ((paramServiceHours1.getStartTime() != null) && (paramServiceHours2.getStartTime() != null)
				&& (paramServiceHours1.getStartTime().equals(paramServiceHours2.getStartTime()))) {
			addRouteSegment(localArrayList, SubwayRouter.getTransferIndex(paramServiceHours1, paramHashMap),
					SubwayRouter.getTransferIndex(paramServiceHours2, paramHashMap), paramServiceHours1
							.getStartTime());
		}
		// The size check keeps shortestRoute from reading element 0 of an empty list.
		return localArrayList.size() > 0 ? shortestRoute(localArrayList) : null;
	}

	/**
	 * The end is a plain Station here: each of the record's lines equal to the station's line adds
	 * a candidate ending at the station's order.
	 */
	public static LineDetail routeFromNodeToStation(ServiceHours paramServiceHours, Station paramStation,
			HashMap paramHashMap) {
		List localArrayList = new ArrayList();
		if (paramServiceHours.getWeekStart().equals(paramStation.getLineNum())) {
			addRouteSegment(localArrayList, SubwayRouter.getFromIndex(paramServiceHours, paramHashMap), paramStation
					.getOrder(), paramStation.getLineNum());
		}
		if (paramServiceHours.getWeekEnd().equals(paramStation.getLineNum())) {
			addRouteSegment(localArrayList, SubwayRouter.getToIndex(paramServiceHours, paramHashMap), paramStation
					.getOrder(), paramStation.getLineNum());
		}
		if ((paramServiceHours.getStartTime() != null)
				&& (paramServiceHours.getStartTime().equals(paramStation.getLineNum()))) {
			addRouteSegment(localArrayList, SubwayRouter.getTransferIndex(paramServiceHours, paramHashMap),
					paramStation.getOrder(), paramStation.getLineNum());
		}
		return localArrayList.size() > 0 ? shortestRoute(localArrayList) : null;
	}

	/**
	 * Mirror of routeFromNodeToStation, with the plain Station as the start.
	 */
	public static LineDetail routeFromStationToNode(Station paramStation,
			ServiceHours paramServiceHours, HashMap paramHashMap) {
		List localArrayList = new ArrayList();
		if (paramStation.getLineNum().equals(paramServiceHours.getWeekStart())) {
			addRouteSegment(localArrayList, paramStation.getOrder(), SubwayRouter.getFromIndex(paramServiceHours,
					paramHashMap), paramStation.getLineNum());
		}
		if (paramStation.getLineNum().equals(paramServiceHours.getWeekEnd())) {
			addRouteSegment(localArrayList, paramStation.getOrder(), SubwayRouter.getToIndex(paramServiceHours,
					paramHashMap), paramStation.getLineNum());
		}
		if ((paramServiceHours.getStartTime() != null)
				&& (paramStation.getLineNum().equals(paramServiceHours.getStartTime()))) {
			addRouteSegment(localArrayList, paramStation.getOrder(), SubwayRouter.getTransferIndex(paramServiceHours,
					paramHashMap), paramStation.getLineNum());
		}
		return localArrayList.size() > 0 ? shortestRoute(localArrayList) : null;
	}

	/**
	 * Direct route when both stations are on one line; null when the lines differ or the orders
	 * are equal, since count stays 0. Orders 2 and 6 give a count and ratio of 4 and a width of 8.
	 */
	public static LineDetail routeSameLine(Station paramStation1, Station paramStation2) {
		LineDetail localLineDetail = new LineDetail();
		int i;
		int j;
		int k;
		if (paramStation1.getLineNum().equals(paramStation2.getLineNum())) {
			i = paramStation1.getOrder();
			j = paramStation2.getOrder();
			k = stationDistance(i, j);
			localLineDetail.setWidth(k * 2);
			localLineDetail.setRatio(k);
			localLineDetail.setHeight(SubwayRouter.timeBand(k));
			localLineDetail.setCount(k);
			localLineDetail.setLevel(0);
			localLineDetail.setRemark((String) lineNames.get(paramStation1.getLineNum()));
			localLineDetail.setTitle(buildPathNames(i, j, paramStation1.getLineNum()));
			localLineDetail.setStations(pathStations);
			localLineDetail.setLines(pathXs);
			localLineDetail.setBranches(pathYs);
			localLineDetail.setExits(pathDirections);
			localLineDetail.setNotes(pathTransfers);
		}
		return localLineDetail.getCount() > 0 ? localLineDetail : null;
	}

	/**
	 * Replaces the table for every caller, since the field is static.
	 */
	public static void setLineNames(HashMap paramHashMap) {
		lineNames = paramHashMap;
	}

	/**
	 * Must run before any search, since buildPathNames scans only this list.
	 */
	public static void setStationNodes(List paramList) {
		stationNodes = paramList;
	}

	/**
	 * Builds one candidate: ratio and count are the stop distance, width is twice it, height is
	 * SubwayRouter's band for it, and level is 0. Equal positions give distance 0 and an empty
	 * title, and that ratio of 0 is then preferred by shortestRoute over any other candidate.
	 */
	private static void addRouteSegment(List paramList, int paramInt1, int paramInt2,
			String paramString) {
		LineDetail localLineDetail = new LineDetail();
		int i = stationDistance(paramInt1, paramInt2);
		localLineDetail.setWidth(i * 2);
		localLineDetail.setRatio(i);
		localLineDetail.setHeight(SubwayRouter.timeBand(i));
		localLineDetail.setCount(i);
		localLineDetail.setLevel(0);
		localLineDetail.setRemark((String) lineNames.get(paramString));
		localLineDetail.setTitle(buildPathNames(paramInt1, paramInt2, paramString));
		// Must follow buildPathNames directly, since these are the lists it just filled.
		localLineDetail.setStations(pathStations);
		localLineDetail.setLines(pathXs);
		localLineDetail.setBranches(pathYs);
		localLineDetail.setExits(pathDirections);
		localLineDetail.setNotes(pathTransfers);
		paramList.add(localLineDetail);
	}

	/**
	 * The smallest ratio wins; on a tie the earliest candidate stays, because only a strictly
	 * smaller ratio replaces it. The list must not be empty.
	 */
	private static LineDetail shortestRoute(List paramList) {
		float f = ((LineDetail) paramList.get(0)).getRatio();
		int i = 0;
		for (int j = 0; j < paramList.size(); ++j) {
			LineDetail localLineDetail = (LineDetail) paramList.get(j);
			if (localLineDetail.getRatio() >= f)
				continue;
			f = localLineDetail.getRatio();
			i = j;
		}
		return (LineDetail) paramList.get(i);
	}
}
