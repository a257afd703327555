/*
 * Finds a route between two points that uses two transfer records and returns it as a LineDetail:
 * an arrow-joined title plus parallel per-stop lists. Each public finder goes through fromLookup
 * under every line identifier the origin has. It looks up a second record in pairLookup with a
 * "line,line" key, turns each endpoint into a stop order through stationLookup, and passes six
 * orders to addRouteOption. addRouteOption adds up three segment lengths, walks stepList for the
 * stops of each segment and collects them into lists it creates for that call. pickShortestRoute
 * then keeps the candidate with the lowest ratio. setStationNames and setStepList fill the static
 * state that addRouteOption reads, so they must be called before any finder for names and stops to
 * appear.
 */
package app.com.cn.ui.subway;

import app.model.LineDetail;
import app.model.ServiceHours;
import app.model.Station;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SubwayRouteFinder {

    /**
     * Maps a line identifier to its display name and is read only when building the route remark.
     * A missing key gives null, which string concatenation writes as the text "null".
     */
    private static HashMap stationNames = new HashMap();
    /**
     * Holds every Station stop that addRouteOption can emit, and it is scanned in full once for
     * each stop order walked. It starts empty, so titles and stop lists stay empty until
     * setStepList is called.
     */
    private static List stepList = new ArrayList();
    /**
     * These five lists are working buffers for the candidate being built. addRouteOption replaces
     * all of them for each candidate and attaches them to that route, and recordStep appends to
     * all five together, so index k in each list describes the same stop. They are null until the
     * first addRouteOption call.
     */
    private static List stepNames;
    private static List stepIds;
    private static List stepLineNos;
    private static List stepStartTimes;
    private static List stepEndTimes;

    // Absolute number of stops between two positions on a line.
    private static int signedDistance(int from, int to) {
        // For example, from 7 to 3 gives (3 - 7) * -1 = 4, and from 3 to 7 gives 7 - 3 = 4, so the
        // direction of travel never makes a length negative.
        return to <= from ? (to - from) * -1 : to - from;
    }

    /**
     * Returns the order of this record's stop on its getWeekStart line, searching the Station
     * entries stationLookup holds under getEndTime. A later match overwrites an earlier one, and 0
     * comes back when nothing matches. If stationLookup has no entry for the key, list is null and
     * size() throws NullPointerException.
     */
    private static int getStationIndex(ServiceHours station, HashMap stations) {
        List list = (List) stations.get(station.getEndTime());
        int idx = 0;
        for (int i = 0; i < list.size(); i++) {
            Station obj = (Station) list.get(i);
            if (station.getWeekStart().equals(obj.getLineNum())) {
                idx = obj.getOrder();
            }
        }
        return idx;
    }

    // pairLookup is keyed by two line identifiers joined by a comma.
    public static LineDetail findRoutes(ServiceHours from, ServiceHours to, HashMap pairLookup, HashMap fromLookup, HashMap stationLookup) {
        // Collects every candidate found, so several origin lines, several first records and up to
        // three destination lines can all add entries before the shortest is chosen.
        List routeOptions = new ArrayList();
        // The origin is measured on its getWeekStart line here, so fromStart uses getStationIndex.
        // fromLookup must hold a list for this identifier, or the for-each over null throws
        // NullPointerException.
        for (ServiceHours station : (List<ServiceHours>) fromLookup.get(from.getWeekStart())) {
            ServiceHours matched;
            // The key joins the first record's getWeekEnd with the destination's getWeekStart. A
            // hit is the second transfer record, and the destination's order is then taken on that
            // line with getStationIndex.
            if (pairLookup.get(station.getWeekEnd() + "," + to.getWeekStart()) != null) {
                matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getWeekStart());
                addRouteOption(routeOptions,
                        getStationIndex(from, stationLookup), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                        getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), getStationIndex(to, stationLookup),
                        station, matched);
            }
            // Same lookup against the destination's getWeekEnd line, so the last order comes from
            // getEndStationIndex instead.
            if (pairLookup.get(station.getWeekEnd() + "," + to.getWeekEnd()) != null) {
                matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getWeekEnd());
                addRouteOption(routeOptions,
                        getStationIndex(from, stationLookup), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                        getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), getEndStationIndex(to, stationLookup),
                        station, matched);
            }
            // The destination's third identifier is optional, and the null test keeps
            // getTransferStationIndex from calling equals on null.
            if (to.getStartTime() != null && pairLookup.get(station.getWeekEnd() + "," + to.getStartTime()) != null) {
                matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getStartTime());
                addRouteOption(routeOptions,
                        getStationIndex(from, stationLookup), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                        getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), getTransferStationIndex(to, stationLookup),
                        station, matched);
            }
        }
        // Repeats the three destination checks with the origin measured on its getWeekEnd line.
        for (ServiceHours station : (List<ServiceHours>) fromLookup.get(from.getWeekEnd())) {
            ServiceHours matched;
            if (pairLookup.get(station.getWeekEnd() + "," + to.getWeekStart()) != null) {
                matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getWeekStart());
                addRouteOption(routeOptions,
                        getEndStationIndex(from, stationLookup), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                        getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), getStationIndex(to, stationLookup),
                        station, matched);
            }
            if (pairLookup.get(station.getWeekEnd() + "," + to.getWeekEnd()) != null) {
                matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getWeekEnd());
                addRouteOption(routeOptions,
                        getEndStationIndex(from, stationLookup), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                        getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), getEndStationIndex(to, stationLookup),
                        station, matched);
            }
            if (to.getStartTime() != null && pairLookup.get(station.getWeekEnd() + "," + to.getStartTime()) != null) {
                matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getStartTime());
                addRouteOption(routeOptions,
                        getEndStationIndex(from, stationLookup), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                        getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), getTransferStationIndex(to, stationLookup),
                        station, matched);
            }
        }
        // The origin's third identifier is optional; only when it is present is the origin
        // measured through getTransferStationIndex.
        if (from.getStartTime() != null) {
            for (ServiceHours station : (List<ServiceHours>) fromLookup.get(from.getStartTime())) {
                ServiceHours matched;
                if (pairLookup.get(station.getWeekEnd() + "," + to.getWeekStart()) != null) {
                    matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getWeekStart());
                    addRouteOption(routeOptions,
                            getTransferStationIndex(from, stationLookup), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                            getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), getStationIndex(to, stationLookup),
                            station, matched);
                }
                if (pairLookup.get(station.getWeekEnd() + "," + to.getWeekEnd()) != null) {
                    matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getWeekEnd());
                    addRouteOption(routeOptions,
                            getTransferStationIndex(from, stationLookup), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                            getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), getEndStationIndex(to, stationLookup),
                            station, matched);
                }
                if (to.getStartTime() != null && pairLookup.get(station.getWeekEnd() + "," + to.getStartTime()) != null) {
                    matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getStartTime());
                    addRouteOption(routeOptions,
                            getTransferStationIndex(from, stationLookup), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                            getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), getTransferStationIndex(to, stationLookup),
                            station, matched);
                }
            }
        }
        // Returns null when no key pair matched, and pickShortestRoute is only called on a
        // non-empty list, where its get(0) is valid.
        if (routeOptions.size() > 0) {
            return pickShortestRoute(routeOptions);
        }
        return null;
    }

    /**
     * The destination is a Station that already carries its line and order, so each first record
     * needs one pairLookup key, and to.getOrder() is used directly as the last stop.
     */
    public static LineDetail findRoutesToStep(ServiceHours from, Station to, HashMap pairLookup, HashMap fromLookup, HashMap stationLookup) {
        List routeOptions = new ArrayList();
        for (ServiceHours station : (List<ServiceHours>) fromLookup.get(from.getWeekStart())) {
            // A first record with no second record toward the destination line contributes
            // nothing.
            if (pairLookup.get(station.getWeekEnd() + "," + to.getLineNum()) == null) {
                continue;
            }
            ServiceHours matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getLineNum());
            addRouteOption(routeOptions,
                    getStationIndex(from, stationLookup), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                    getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), to.getOrder(),
                    station, matched);
        }
        for (ServiceHours station : (List<ServiceHours>) fromLookup.get(from.getWeekEnd())) {
            if (pairLookup.get(station.getWeekEnd() + "," + to.getLineNum()) == null) {
                continue;
            }
            ServiceHours matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getLineNum());
            addRouteOption(routeOptions,
                    getEndStationIndex(from, stationLookup), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                    getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), to.getOrder(),
                    station, matched);
        }
        if (from.getStartTime() != null) {
            for (ServiceHours station : (List<ServiceHours>) fromLookup.get(from.getStartTime())) {
                if (pairLookup.get(station.getWeekEnd() + "," + to.getLineNum()) == null) {
                    continue;
                }
                ServiceHours matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getLineNum());
                addRouteOption(routeOptions,
                        getTransferStationIndex(from, stationLookup), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                        getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), to.getOrder(),
                        station, matched);
            }
        }
        if (routeOptions.size() > 0) {
            return pickShortestRoute(routeOptions);
        }
        return null;
    }

    /**
     * The origin is a Station, so only its single line is searched in fromLookup, and
     * from.getOrder() serves as fromStart.
     */
    public static LineDetail findRoutesFromStep(Station from, ServiceHours to, HashMap pairLookup, HashMap fromLookup, HashMap stationLookup) {
        List routeOptions = new ArrayList();
        for (ServiceHours station : (List<ServiceHours>) fromLookup.get(from.getLineNum())) {
            ServiceHours matched;
            if (pairLookup.get(station.getWeekEnd() + "," + to.getWeekStart()) != null) {
                matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getWeekStart());
                addRouteOption(routeOptions,
                        from.getOrder(), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                        getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), getStationIndex(to, stationLookup),
                        station, matched);
            }
            if (pairLookup.get(station.getWeekEnd() + "," + to.getWeekEnd()) != null) {
                matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getWeekEnd());
                addRouteOption(routeOptions,
                        from.getOrder(), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                        getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), getEndStationIndex(to, stationLookup),
                        station, matched);
            }
            if (to.getStartTime() != null && pairLookup.get(station.getWeekEnd() + "," + to.getStartTime()) != null) {
                matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getStartTime());
                addRouteOption(routeOptions,
                        from.getOrder(), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                        getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), getTransferStationIndex(to, stationLookup),
                        station, matched);
            }
        }
        if (routeOptions.size() > 0) {
            return pickShortestRoute(routeOptions);
        }
        return null;
    }

    /**
     * Both ends are Station steps, so there is one loop and one key per first record, and both end
     * orders come straight from the steps.
     */
    public static LineDetail findRoutesBetweenSteps(Station from, Station to, HashMap pairLookup, HashMap fromLookup, HashMap stationLookup) {
        List routeOptions = new ArrayList();
        for (ServiceHours station : (List<ServiceHours>) fromLookup.get(from.getLineNum())) {
            if (pairLookup.get(station.getWeekEnd() + "," + to.getLineNum()) == null) {
                continue;
            }
            ServiceHours matched = (ServiceHours) pairLookup.get(station.getWeekEnd() + "," + to.getLineNum());
            addRouteOption(routeOptions,
                    from.getOrder(), getStationIndex(station, stationLookup), getEndStationIndex(station, stationLookup),
                    getStationIndex(matched, stationLookup), getEndStationIndex(matched, stationLookup), to.getOrder(),
                    station, matched);
        }
        if (routeOptions.size() > 0) {
            return pickShortestRoute(routeOptions);
        }
        return null;
    }

    /**
     * Stores the caller's map itself, so later changes to it show up in routes built afterwards.
     */
    public static void setStationNames(HashMap lookup) {
        stationNames = lookup;
    }

    /**
     * Stores the caller's list itself; it must hold Station objects, because addRouteOption casts
     * while iterating.
     */
    public static void setStepList(List stations) {
        stepList = stations;
    }

    // Builds one candidate route over three line segments and adds it to routes.
    private static void addRouteOption(List routes, int fromStart, int fromEnd, int fromEndStop, int transferStart, int transferEnd, int toStop,
            ServiceHours fromStation, ServiceHours toStation) {
        // For example, with fromStart 3, fromEnd 8, fromEndStop 2, transferStart 6, transferEnd 1
        // and toStop 4, the total is 5 + 4 + 3 = 12 stops.
        LineDetail route = new LineDetail();
        int totalDistance = signedDistance(fromStart, fromEnd)
                + signedDistance(fromEndStop, transferStart)
                + signedDistance(transferEnd, toStop);
        // With that total of 12, width is 24 while ratio and count are 12. Ratio is the value
        // pickShortestRoute compares.
        route.setWidth(totalDistance * 2);
        route.setRatio(totalDistance);
        route.setHeight(SubwayRouter.timeBand(totalDistance));
        route.setCount(totalDistance);
        // Fresh lists are needed because the previous candidate already holds references to the
        // old ones, and appending to them would change that route.
        stepNames = new ArrayList();
        stepIds = new ArrayList();
        stepLineNos = new ArrayList();
        stepStartTimes = new ArrayList();
        stepEndTimes = new ArrayList();
        StringBuffer title = new StringBuffer();
        // Segment one runs on the first record's getWeekStart line. Both ends are included, so
        // fromStart 5 and fromEnd 2 emit orders 5, 4, 3, 2. When the two orders are equal, neither
        // branch runs and the segment adds no stops at all.
        if (fromStart > fromEnd) {
            for (int i = fromStart; i >= fromEnd; i--) {
                // The whole stepList is scanned for each order, and every stop with this line and
                // order is appended, so duplicate entries in stepList appear twice.
                for (Station step : (List<Station>) stepList) {
                    if (step.getLineNum().equals(fromStation.getWeekStart()) && step.getOrder() == i) {
                        title.append(step.getStationName()).append("-->");
                        recordStep(step);
                    }
                }
            }
        }
        if (fromStart < fromEnd) {
            int i = fromStart;
            while (i <= fromEnd) {
                for (Station step : (List<Station>) stepList) {
                    if (step.getLineNum().equals(fromStation.getWeekStart()) && step.getOrder() == i) {
                        title.append(step.getStationName()).append("-->");
                        recordStep(step);
                    }
                }
                i++;
            }
        }
        // Segment two runs on the second record's getWeekStart line, starting from the first
        // record's order on its getWeekEnd line. Each segment includes both of its ends, so a stop
        // that ends one segment and starts the next is recorded once for each.
        if (fromEndStop > transferStart) {
            for (int i = fromEndStop; i >= transferStart; i--) {
                for (Station step : (List<Station>) stepList) {
                    if (step.getLineNum().equals(toStation.getWeekStart()) && step.getOrder() == i) {
                        title.append(step.getStationName()).append("-->");
                        recordStep(step);
                    }
                }
            }
        }
        if (fromEndStop < transferStart) {
            int i = fromEndStop;
            while (i <= transferStart) {
                for (Station step : (List<Station>) stepList) {
                    if (step.getLineNum().equals(toStation.getWeekStart()) && step.getOrder() == i) {
                        title.append(step.getStationName()).append("-->");
                        recordStep(step);
                    }
                }
                i++;
            }
        }
        // The final segment runs on the second record's getWeekEnd line, and only the destination
        // stop is written without a trailing arrow. If transferEnd equals toStop, this segment
        // adds nothing and the title ends with "-->".
        if (transferEnd > toStop) {
            for (int i = transferEnd; i >= toStop; i--) {
                for (Station step : (List<Station>) stepList) {
                    if (step.getLineNum().equals(toStation.getWeekEnd()) && step.getOrder() == i) {
                        if (i == toStop) {
                            title.append(step.getStationName());
                            recordStep(step);
                        } else {
                            title.append(step.getStationName()).append("-->");
                            recordStep(step);
                        }
                    }
                }
            }
        }
        if (transferEnd < toStop) {
            int i = transferEnd;
            while (i <= toStop) {
                for (Station step : (List<Station>) stepList) {
                    if (step.getLineNum().equals(toStation.getWeekEnd()) && step.getOrder() == i) {
                        if (i == toStop) {
                            title.append(step.getStationName());
                            recordStep(step);
                        } else {
                            title.append(step.getStationName()).append("-->");
                            recordStep(step);
                        }
                    }
                }
                i++;
            }
        }
        route.setTitle(title.toString());
        // The remark lists three line names, separated by commas: the first record's start line,
        // then the second record's start line, then its end line.
        String firstStageName = (String) stationNames.get(fromStation.getWeekStart());
        String transferName = (String) stationNames.get(toStation.getWeekStart());
        String nextName = (String) stationNames.get(toStation.getWeekEnd());
        route.setRemark(firstStageName + "," + transferName + "," + nextName);
        route.setLevel(2);
        // These five lists are parallel, so index k in each one refers to the k-th stop of the
        // title.
        route.setStations(stepNames);
        route.setLines(stepIds);
        route.setBranches(stepLineNos);
        route.setExits(stepStartTimes);
        route.setNotes(stepEndTimes);
        routes.add(route);
    }

    /**
     * Appends five fields of one stop to the current working lists. It is only valid inside
     * addRouteOption, after those lists have been reset; before the first reset they are null.
     */
    private static void recordStep(Station station) {
        stepNames.add(station.getStationName());
        stepIds.add(station.getPosX());
        stepLineNos.add(station.getPosY());
        stepStartTimes.add(station.getFontX());
        stepEndTimes.add(station.getFontY());
    }

    /**
     * Works like getStationIndex but matches the stop on the record's getWeekEnd line, returning 0
     * when nothing matches.
     */
    private static int getEndStationIndex(ServiceHours station, HashMap stations) {
        List list = (List) stations.get(station.getEndTime());
        int idx = 0;
        for (int i = 0; i < list.size(); i++) {
            Station obj = (Station) list.get(i);
            if (station.getWeekEnd().equals(obj.getLineNum())) {
                idx = obj.getOrder();
            }
        }
        return idx;
    }

    /**
     * On a tie the strict less-than keeps the earliest candidate, so the order of the finder loops
     * decides which of two equal routes is returned.
     */
    private static LineDetail pickShortestRoute(List routes) {
        float best = ((LineDetail) routes.get(0)).getRatio();
        int bestIdx = 0;
        for (int i = 0; i < routes.size(); i++) {
            LineDetail candidate = (LineDetail) routes.get(i);
            if (candidate.getRatio() < best) {
                best = candidate.getRatio();
                bestIdx = i;
            }
        }
        return (LineDetail) routes.get(bestIdx);
    }

    /**
     * Works like getStationIndex but matches the getStartTime line. getStartTime must be non-null,
     * which every caller checks before calling.
     */
    private static int getTransferStationIndex(ServiceHours station, HashMap stations) {
        List list = (List) stations.get(station.getEndTime());
        int idx = 0;
        for (int i = 0; i < list.size(); i++) {
            Station obj = (Station) list.get(i);
            if (station.getStartTime().equals(obj.getLineNum())) {
                idx = obj.getOrder();
            }
        }
        return idx;
    }
}
