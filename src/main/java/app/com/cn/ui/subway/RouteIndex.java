/*
 * Builds the lookup tables a subway route search needs, and answers route queries between two
 * station names. The constructor first indexes the transfer records into segments, neighbors and
 * stationsById. It then gives the raw station list and line-name map to the four finder classes
 * through their static setters, and last indexes lines and stations by name. findRoute tries the
 * finders in a fixed order, passing them these tables, and turns the first non-null result into a
 * TransitLine of the path's stations. release empties the station tables, after which only the
 * line getters still work.
 */
package app.com.cn.ui.subway;

import app.model.LineDetail;
import app.model.ScheduleEntry;
import app.model.ServiceHours;
import app.model.Station;
import app.model.TransitLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class RouteIndex {

	/**
	 * indexLines replaces the empty list made in the constructor with the caller's list itself.
	 */
	private List lines;

	/**
	 * Keyed by getLineName; a later line with the same name replaces an earlier one.
	 */
	private Hashtable linesByName;// 根据名称查找的TransitLine

	/**
	 * One Station per name; when a name is on several lines the last one indexed wins, so
	 * stationVariants is the place to get all of them.
	 */
	private HashMap stationsByName;

	/**
	 * Station name to every Station with that name across lines, in indexing order.
	 */
	private HashMap stationVariants;// <Key,List>

	/**
	 * Station name of every transfer record, one entry per record, so a name can repeat; findRoute
	 * uses membership here to choose between the ServiceHours and Station lookups.
	 */
	private List stationNameList;

	/**
	 * Keyed by getEndTime, the station name of each record, holding the first record seen for that
	 * name.
	 */
	private HashMap stationsById;

	/**
	 * Line value to the records leaving that line, at most one per target line.
	 */
	private HashMap neighbors;

	/**
	 * Ordered line pair "A,B" to the record linking them, with both directions stored.
	 */
	private HashMap segments;
	
	private RouteSearcher directFinder;

	private SubwayRouter transferFinder;// 计算换乘路径

	private SubwayRouteFinder multiTransferFinder;

	private RouteSearch complexFinder;

	/**
	 * crossStations must hold ScheduleEntry, lines TransitLine and stations Station objects,
	 * because each loop casts without checking and a wrong type throws ClassCastException.
	 */
	protected RouteIndex(HashMap lineNameMap, List stationList, List crossStations, List lines, List stations) {
		this.lines = new ArrayList();
		this.linesByName = new Hashtable();// 根据名称查找的TransitLine

		this.stationsByName = new HashMap();
		this.stationVariants = new HashMap();
		this.stationNameList = new ArrayList();
		this.stationsById = new HashMap();
		this.neighbors = new HashMap();
		this.segments = new HashMap();

		this.directFinder = new RouteSearcher();// 计算直达路径
		this.transferFinder = new SubwayRouter();
		this.multiTransferFinder = new SubwayRouteFinder();
		this.complexFinder = new RouteSearch();

		indexStations(crossStations);
		// RouteSearcher's setters overwrite static fields, so building another RouteIndex changes
		// what every instance's findRoute sees through that class.
		RouteSearcher.setStationNodes(stationList);
		SubwayRouter.setStations(stationList);
		SubwayRouteFinder.setStepList(stationList);
		RouteSearch.setStops(stationList);
		RouteSearcher.setLineNames(lineNameMap);
		SubwayRouter.setStationNameMap(lineNameMap);
		SubwayRouteFinder.setStationNames(lineNameMap);
		RouteSearch.setStationNames(lineNameMap);

		// Lines are indexed last; stations whose line code matches no line are skipped.
		indexLines(lines, stations);
	}

	/**
	 * 生成各个站点的站点类serviceHours
	 * 生成站点与相邻站点的邻接表
	 * @param paramList
	 *            ScheduleEntry的链表
	 */
	private void indexStations(List paramList) {
		Iterator localIterator = paramList.iterator();
		while (true) {
			if (!localIterator.hasNext())
				return;

			ScheduleEntry localObject = (ScheduleEntry) localIterator.next();
			// Copies the entry into a ServiceHours: getStart becomes the station name (endTime),
			// and getEnd and getPeriod become the two line values (weekStart, weekEnd).
			ServiceHours localServiceHours = new ServiceHours();
			localServiceHours.setEndTime(localObject.getStart());
			localServiceHours.setWeekStart(localObject.getEnd());
			localServiceHours.setWeekEnd(localObject.getPeriod());
			this.stationNameList.add(localServiceHours.getEndTime());

			// Segments are keyed by the two line codes joined by a comma, so a pair like "1","23"
			// and "12","3" keeps two keys; the first entry stored for a pair wins.
			Object localObject1 = this.segments.get(localServiceHours.getWeekStart()	+ "," + localServiceHours.getWeekEnd());
			if (localObject1 == null) {
				this.segments.put(localServiceHours.getWeekStart() + "," + localServiceHours.getWeekEnd(), localServiceHours);
			}
			 //同时记录反方向B->A
			ServiceHours localServiceHours2 = new ServiceHours();
			localServiceHours2.setEndTime(localServiceHours.getEndTime());
			localServiceHours2.setWeekStart(localServiceHours.getWeekEnd());
			localServiceHours2.setWeekEnd(localServiceHours.getWeekStart());
			Object localObject2 = this.segments.get(localServiceHours2.getWeekStart() + "," + localServiceHours2.getWeekEnd());

			// As with the forward key, an existing reverse record is kept.
			if (localObject2 == null) {
				this.segments.put(localServiceHours2.getWeekStart() + "," + localServiceHours2.getWeekEnd(), localServiceHours2);
			}

			Object localObject3 = this.stationsById.get(localServiceHours.getEndTime());
			if (localObject3 != null) {
				ServiceHours ServiceHours3 = (ServiceHours) localObject3;
				if (ServiceHours3.getWeekStart().equals(localServiceHours.getWeekStart())) {
					ServiceHours3.setStartTime(localServiceHours.getWeekEnd());
				}
			} else {
				this.stationsById.put(localServiceHours.getEndTime(), localServiceHours);
			}

			// neighbors[weekStart] gets this record unless one there already points to the same
			// weekEnd, so each ordered line pair keeps only the first station seen: (X,1,2) then
			// (Y,1,2) leaves just X for 1 to 2.
			Object localObject4 = (List) this.neighbors.get(localServiceHours.getWeekStart());
			int i;
			if (localObject4 != null) {
				i = 1;
				for (int j = 0; j < ((List) localObject4).size(); ++j) {
					if (!((ServiceHours) ((List) localObject4).get(j)).getWeekEnd().equals(localServiceHours.getWeekEnd()))
						continue;
					i = 0;
				}
				if (i != 0)
					((List) localObject4).add(localServiceHours);

			} else {
				localObject4 = new ArrayList();
				((List) localObject4).add(localServiceHours);

			}

			// The put matters when the list was just created; for an existing list it stores the
			// same reference again.
			this.neighbors.put(localServiceHours.getWeekStart(), localObject4);

			// Mirror side: neighbors[weekEnd] gets a reversed copy (weekEnd to weekStart, same
			// station) unless a record toward weekStart is already there.
			Object localObject5 = (List) this.neighbors.get(localServiceHours.getWeekEnd());
			int k;
			if (localObject5 != null) {
				k = 1;
				for (int l = 0; l < ((List) localObject5).size(); ++l) {
					if (!((ServiceHours) ((List) localObject5).get(l)).getWeekEnd().equals(localServiceHours.getWeekStart()))
						continue;
					k = 0;
				}
				if (k != 0) {
					ServiceHours localServiceHours4 = new ServiceHours();
					localServiceHours4.setEndTime(localServiceHours.getEndTime());
					localServiceHours4.setWeekStart(localServiceHours.getWeekEnd());
					localServiceHours4.setWeekEnd(localServiceHours.getWeekStart());
					((List) localObject5).add(localServiceHours4);
				}

			} else {
				localObject5 = new ArrayList();
				ServiceHours localServiceHours5 = new ServiceHours();
				localServiceHours5.setEndTime(localServiceHours.getEndTime());
				localServiceHours5.setWeekStart(localServiceHours.getWeekEnd());
				localServiceHours5.setWeekEnd(localServiceHours.getWeekStart());
				((List) localObject5).add(localServiceHours5);
			}

			this.neighbors.put(localServiceHours.getWeekEnd(), localObject5);
		}
	}

	/**
	 * Registers lines by name and by code, then attaches each station to the line whose
	 * getLineCode equals the station's getLineNum. Stations with no matching line are left out of
	 * every index.
	 */
	private void indexLines(List lines, List stations) {
		this.lines = lines;
		Hashtable localHashtable = new Hashtable();
		Iterator localIterator = this.lines.iterator();
		while (true) {
			if (!localIterator.hasNext()) {
				// Runs only once the line loop is exhausted, so every line code is known before
				// any station is matched.
				Object localObject = stations.iterator();
				while (true) {
					Station station;
					TransitLine transitLine;
					while (true) {
						if (!((Iterator) localObject).hasNext())
							return;
						station = (Station) ((Iterator) localObject).next();
						transitLine = (TransitLine) localHashtable.get(station.getLineNum());
						if (transitLine != null) {
							break;
						}
					}
					// The station is added to its line, linked back to it, and indexed by name in
					// both name maps.
					transitLine.addStation(station);
					station.setLine(transitLine);// 将该站点线路设置
					this.stationsByName.put(station.getStationName(), station);
					List localArrayList2 = (List) this.stationVariants.get(station.getStationName());
					if (localArrayList2 == null) {
						localArrayList2 = new ArrayList();
						this.stationVariants.put(station.getStationName(), localArrayList2);
					}

					localArrayList2.add(station);
				}
			}
			TransitLine localTransitLine = (TransitLine) localIterator.next();
			this.linesByName.put(localTransitLine.getLineName(), localTransitLine);
			localHashtable.put(localTransitLine.getLineCode(), localTransitLine);
		}
	}

	/**
	 * 查找指定站点间的路径，依次尝试各种路径计算方式，直到找到结果
	 */
	public final LineDetail findRoute(String startStation, String endStation) {
		// Each stage starts from a fresh LineDetail. The four membership tests are exhaustive and
		// exclusive, so exactly one branch per stage runs and replaces it with that finder's
		// result, which may be null.
		LineDetail lineInfo = new LineDetail();
		// 连续站点
		if (this.stationNameList.contains(startStation)
				&& this.stationNameList.contains(endStation)) {
			// A name in stationNameList is a transfer station and is looked up as its ServiceHours
			// record; any other name is looked up as a Station.
			ServiceHours localObject1 = (ServiceHours) this.stationsById
					.get(startStation);
			ServiceHours localObject2 = (ServiceHours) this.stationsById
					.get(endStation);

			// Stage one: RouteSearcher returns a route on a single shared line only, the shortest
			// by stop count, or null.
			lineInfo = RouteSearcher.routeBetweenEndpoints(localObject1,
					localObject2, this.stationVariants);
		}
		// 起始点站点，终止为连续点
		if (!this.stationNameList.contains(startStation)
				&& this.stationNameList.contains(endStation)) {
			lineInfo = RouteSearcher
					.routeFromStationToNode((Station) this.stationsByName
							.get(startStation),
							(ServiceHours) this.stationsById.get(endStation),
							this.stationVariants);
		}
		// 起始点为连续点，结尾为站点
		if (this.stationNameList.contains(startStation)
				&& !this.stationNameList.contains(endStation)) {
			lineInfo = RouteSearcher.routeFromNodeToStation(
					(ServiceHours) this.stationsById.get(startStation),
					(Station) this.stationsByName.get(endStation),
					this.stationVariants);
		}
		// 不连续站点
		if (!this.stationNameList.contains(startStation)
				&& !this.stationNameList.contains(endStation)) {
			lineInfo = RouteSearcher.routeSameLine(
					(Station) this.stationsByName.get(startStation),
					(Station) this.stationsByName.get(endStation));
		}
		// Name and code record the query's start and end on whichever result is kept.
		if (lineInfo != null) {
			lineInfo.setName(startStation);
			lineInfo.setCode(endStation);
		}
		// Stage two runs only when stage one found nothing; SubwayRouter also receives the
		// segments table.
		if (lineInfo == null) {
			lineInfo = new LineDetail();
			if (this.stationNameList.contains(startStation)
					&& this.stationNameList.contains(endStation)) {
				lineInfo = SubwayRouter
						.findRouteBetweenStations(
								(ServiceHours) this.stationsById
										.get(startStation),
								(ServiceHours) this.stationsById
										.get(endStation), this.segments,
								this.stationVariants);

			}

			if (!this.stationNameList.contains(startStation)
					&& this.stationNameList.contains(endStation)) {
				lineInfo = SubwayRouter
						.findRouteStopToStation(
								(Station) this.stationsByName.get(startStation),
								(ServiceHours) this.stationsById.get(endStation),
								this.segments, this.stationVariants);

			}

			if (this.stationNameList.contains(startStation)
					&& !this.stationNameList.contains(endStation)) {
				lineInfo = SubwayRouter
						.findRouteStationToStop(
								(ServiceHours) this.stationsById
										.get(startStation),
								(Station) this.stationsByName.get(endStation),
								this.segments, this.stationVariants);

			}

			if (!this.stationNameList.contains(startStation)
					&& !this.stationNameList.contains(endStation)) {
				lineInfo = SubwayRouter
						.findRouteBetweenStops(
								(Station) this.stationsByName.get(startStation),
								(Station) this.stationsByName.get(endStation),
								this.segments, this.stationVariants);
			}

			if (lineInfo != null) {
				lineInfo.setName(startStation);
				lineInfo.setCode(endStation);
			}

		}
		// Stage three adds the neighbors table to the inputs.
		if (lineInfo == null) {
			lineInfo = new LineDetail();
			if (this.stationNameList.contains(startStation)
					&& this.stationNameList.contains(endStation)) {
				lineInfo = SubwayRouteFinder
						.findRoutes(
								(ServiceHours) this.stationsById
										.get(startStation),
								(ServiceHours) this.stationsById
										.get(endStation), this.segments,
								this.neighbors, this.stationVariants);
			}
			if (!this.stationNameList.contains(startStation)
					&& this.stationNameList.contains(endStation)) {
				lineInfo = SubwayRouteFinder
						.findRoutesFromStep(
								(Station) this.stationsByName.get(startStation),
								(ServiceHours) this.stationsById.get(endStation),
								this.segments, this.neighbors,
								this.stationVariants);
			}

			if (this.stationNameList.contains(startStation)
					&& !this.stationNameList.contains(endStation)) {
				lineInfo = SubwayRouteFinder
						.findRoutesToStep(
								(ServiceHours) this.stationsById
										.get(startStation),
								(Station) this.stationsByName.get(endStation),
								this.segments, this.neighbors,
								this.stationVariants);
			}

			if (!this.stationNameList.contains(startStation)
					&& !this.stationNameList.contains(endStation)) {
				lineInfo = SubwayRouteFinder
						.findRoutesBetweenSteps(
								(Station) this.stationsByName.get(startStation),
								(Station) this.stationsByName.get(endStation),
								this.segments, this.neighbors,
								this.stationVariants);
			}
			if (lineInfo != null) {
				lineInfo.setName(startStation);
				lineInfo.setCode(endStation);
			}
		}
		// Stage four is the last fallback: RouteSearch, given the same three tables.
		if (lineInfo == null) {
			lineInfo = new LineDetail();
			// 连续站点
			if (this.stationNameList.contains(startStation)
					&& this.stationNameList.contains(endStation)) {
				lineInfo = RouteSearch.searchRouteLinkLink(
						(ServiceHours) this.stationsById.get(startStation),
						(ServiceHours) this.stationsById.get(endStation),
						this.segments, this.neighbors, this.stationVariants);
			}
			// 起始点站点，终止为连续点
			if (!this.stationNameList.contains(startStation)
					&& this.stationNameList.contains(endStation)) {
				lineInfo = RouteSearch.searchRouteStopLink(
						(Station) this.stationsByName.get(startStation),
						(ServiceHours) this.stationsById.get(endStation),
						this.segments, this.neighbors, this.stationVariants);
			}
			// 起始点为连续点，结尾为站点
			if (this.stationNameList.contains(startStation)
					&& !this.stationNameList.contains(endStation)) {
				lineInfo = RouteSearch.searchRouteLinkStop(
						(ServiceHours) this.stationsById.get(startStation),
						(Station) this.stationsByName.get(endStation),
						this.segments, this.neighbors, this.stationVariants);
			}
			// 不连续站点
			if (!this.stationNameList.contains(startStation)
					&& !this.stationNameList.contains(endStation)) {
				lineInfo = RouteSearch.searchRouteStopStop(
						(Station) this.stationsByName.get(startStation),
						(Station) this.stationsByName.get(endStation),
						this.segments, this.neighbors, this.stationVariants);
			}
			if (lineInfo != null) {
				lineInfo.setName(startStation);
				lineInfo.setCode(endStation);
			}
		}

		// Null when no stage finds a route.
		if (lineInfo == null)
			return null;
		// The route's station names become a TransitLine from start to end whose lineRank is the
		// name count; a RouteSearcher result from order 2 to 6 lists five names, giving 5.
		List localArrayList3 = lineInfo.getStations();
		TransitLine localTransitLine = new TransitLine();
		localTransitLine.setStartStation(startStation);
		localTransitLine.setEndStation(endStation);
		localTransitLine.setColor("#164D99");
		localTransitLine.setLineName("");
		localTransitLine.setLineRank(localArrayList3.size());
		Iterator localIterator4 = localArrayList3.iterator();
		while (localIterator4.hasNext()) {
			String localObject2 = (String) localIterator4.next();
			// Names shared by several lines resolve to the last-indexed Station.
			Station localStation = (Station) this.stationsByName.get(localObject2);
			if (localStation == null) {
				System.out.println("" + localStation);
			}
			localTransitLine.addStation(localStation);
		}
		// The assembled line is attached to the same LineDetail that is returned.
		lineInfo.setLine(localTransitLine);
		return lineInfo;
	}

	/**
	 * Empties and drops the station tables but leaves lines and linesByName, so getLines and
	 * getLine keep working while findRoute, getStation, getStationVariants and getStationNameList
	 * reach the null fields afterwards.
	 */
	protected final void release() {
		this.stationsByName.clear();
		this.stationsByName = null;
		this.stationVariants.clear();
		this.stationVariants = null;
		this.stationNameList.clear();
		this.stationNameList = null;
		this.stationsById.clear();
		this.stationsById = null;
		this.neighbors.clear();
		this.neighbors = null;
		this.segments.clear();
		this.segments = null;
	}

	/**
	 * Returns the live list, duplicates included; changes to it affect findRoute.
	 */
	public final List getStationNameList() {
		return this.stationNameList;
	}

	public final List getLines() {
		return this.lines;
	}

	/**
	 * Null when the name is unknown or no line matched that station's code.
	 */
	public final Station getStation(String paramString) {
		return (Station) this.stationsByName.get(paramString);
	}

	/**
	 * Null when no station has this name.
	 */
	public final List getStationVariants(String paramString) {
		return (List) this.stationVariants.get(paramString);
	}

	/**
	 * Looks up by line name, not by line code.
	 */
	public final TransitLine getLine(String paramString) {
		return (TransitLine) this.linesByName.get(paramString);
	}
}
