/*
 * Searches for a route that rides four line segments between a start and an end, each given either
 * as a ServiceHours link or as a Station stop, and returns the candidate with the fewest stops.
 * Each public search walks linksByKey outward from the start's keys for two hops, looks up a
 * closing third link in linkByPair under a "key,key" string, and passes each chain to
 * addCandidateRoute. That method sums the four segment lengths from stop indices found by the
 * stopIndexFor helpers, writes the stop-by-stop title and per-stop lists from the static stops
 * list, and appends a LineDetail. pickShortestRoute then chooses the lowest ratio. setStops and
 * setStationNames must run before searching, because route text and remarks are read from those
 * static fields.
 */
package app.com.cn.ui.subway;

import app.model.LineDetail;
import app.model.ServiceHours;
import app.model.Station;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static, and the five stop-path lists are shared fields that each
 * addCandidateRoute call replaces and fills, so one call must finish before another starts or two
 * routes would write into the same lists.
 */
public final class RouteSearch {

    // Number of stops between two positions on the same line, whatever the direction.
    private static int signedDistance(int from, int to) {
        // For example, from 5 to 2 gives (2-5)*-1 = 3, from 2 to 5 gives 3, and equal positions
        // give 0.
        return to>from?(to-from):(to-from)*-1;
    }

    /**
     * Finds the order of the station whose line number equals link.getWeekStart() in the list that
     * stationsByLine holds under link.getEndTime(). That list must exist, or size() throws
     * NullPointerException. The scan never stops early, so when several stations match, the last
     * one's order wins, and when none match the result is 0, which the caller then uses as a
     * position in its distance sum.
     */
    private static int stopIndexForWeekStart(ServiceHours link, HashMap stationsByLine) {
        List lineStops=(List)stationsByLine.get(link.getEndTime());
        int stopIndex=0;
        for (int i=0;i<lineStops.size();i++) {
            Station station=(Station)lineStops.get(i);
            if (link.getWeekStart().equals(station.getLineNum())) {
                stopIndex=station.getOrder();
            }
        }
        return stopIndex;
    }

    /**
     * Same scan as stopIndexForWeekStart, but it matches link.getWeekEnd(); it returns 0 on no
     * match and the last match on duplicates.
     */
    private static int stopIndexForWeekEnd(ServiceHours link, HashMap stationsByLine) {
        List lineStops=(List)stationsByLine.get(link.getEndTime());
        int stopIndex=0;
        for (int i=0;i<lineStops.size();i++) {
            Station station=(Station)lineStops.get(i);
            if (link.getWeekEnd().equals(station.getLineNum())) {
                stopIndex=station.getOrder();
            }
        }
        return stopIndex;
    }

    /**
     * Same scan, matching link.getStartTime(); every shown caller invokes it only after checking
     * getStartTime() is not null, since equals on a null receiver would throw.
     */
    private static int stopIndexForStartTime(ServiceHours link, HashMap stationsByLine) {
        List lineStops=(List)stationsByLine.get(link.getEndTime());
        int stopIndex=0;
        for (int i=0;i<lineStops.size();i++) {
            Station station=(Station)lineStops.get(i);
            if (link.getStartTime().equals(station.getLineNum())) {
                stopIndex=station.getOrder();
            }
        }
        return stopIndex;
    }

    /**
     * The list must not be empty, because get(0) seeds the minimum; the callers check size()>0
     * first. The comparison is strict, so among equal ratios the earliest candidate is kept:
     * ratios 12, 9, 9 return index 1.
     */
    private static LineDetail pickShortestRoute(List routes) {
        float shortestRatio=((LineDetail)routes.get(0)).getRatio();
        int routeIndex=0;
        for (int i=0;i<routes.size();i++) {
            LineDetail route=(LineDetail)routes.get(i);
            if (route.getRatio()<shortestRatio) {
                shortestRatio=route.getRatio();
                routeIndex=i;
            }
        }
        return (LineDetail)routes.get(routeIndex);
    }

    /**
     * Tries every chain of three links from one of startLink's keys (getWeekStart, getWeekEnd, and
     * getStartTime when set) to one of endLink's keys, so up to nine start/end pairings feed
     * candidates. The start index handed to addCandidateRoute is found with the helper for the
     * same key the first hop came from, and the end index with the helper for the key that formed
     * the closing lookup. Mixing them up would measure the first or last segment from the wrong
     * stop. Returns null when no chain closes.
     */
    public static LineDetail searchRouteLinkLink(ServiceHours startLink, ServiceHours endLink,
                                                 HashMap linkByPair, HashMap linksByKey, HashMap stationsByLine) {
        List routes=new ArrayList();
        // linksByKey must hold a list for every key reached here and in the nested lookups below;
        // a missing key yields null, and size() then throws NullPointerException.
        List startSideLinks=(List)linksByKey.get(startLink.getWeekStart());
        for (int i=0;i<startSideLinks.size();i++) {
            ServiceHours link1=(ServiceHours)startSideLinks.get(i);
            // The second hop starts from the first hop's getWeekEnd().
            List secondSideLinks=(List)linksByKey.get(link1.getWeekEnd());
            for (int j=0;j<secondSideLinks.size();j++) {
                ServiceHours link2=(ServiceHours)secondSideLinks.get(j);
                // Skips a second link that has the same end time as the first, so the two hops are
                // not chained on the same value.
                if (link2.getEndTime().equals(link1.getEndTime())) {
                    continue;
                }
                // linkByPair is keyed by two values joined by a comma, String.valueOf(a)+","+b.
                // For example, 12 and 7 give "12,7", so different pairs never share a key.
                if (linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endLink.getWeekStart())!=null) {
                    ServiceHours link3=(ServiceHours)linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endLink.getWeekStart());
                    // The eight indices form four segments in order: start to link1's weekStart
                    // stop, link1's weekEnd stop to link2's weekStart stop, link2's weekEnd stop
                    // to link3's weekStart stop, and link3's weekEnd stop to the end. link2 itself
                    // is not passed, so its stops are walked on link1.getWeekEnd() and
                    // link3.getWeekStart().
                    addCandidateRoute(routes,
                            stopIndexForWeekStart(startLink, stationsByLine), stopIndexForWeekStart(link1, stationsByLine), stopIndexForWeekEnd(link1, stationsByLine),
                            stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                            stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                            stopIndexForWeekStart(endLink, stationsByLine), link1, link3);
                }
                // Same closing lookup, paired with endLink's getWeekEnd(), so the end index comes
                // from stopIndexForWeekEnd.
                if (linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endLink.getWeekEnd())!=null) {
                    ServiceHours link3=(ServiceHours)linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endLink.getWeekEnd());
                    addCandidateRoute(routes,
                            stopIndexForWeekStart(startLink, stationsByLine), stopIndexForWeekStart(link1, stationsByLine), stopIndexForWeekEnd(link1, stationsByLine),
                            stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                            stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                            stopIndexForWeekEnd(endLink, stationsByLine), link1, link3);
                }
                // The null check is evaluated first and && short-circuits, so no key ending in
                // ",null" is ever looked up for a link without a start time.
                if (endLink.getStartTime()!=null && linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endLink.getStartTime())!=null) {
                    ServiceHours link3=(ServiceHours)linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endLink.getStartTime());
                    addCandidateRoute(routes,
                            stopIndexForWeekStart(startLink, stationsByLine), stopIndexForWeekStart(link1, stationsByLine), stopIndexForWeekEnd(link1, stationsByLine),
                            stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                            stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                            stopIndexForStartTime(endLink, stationsByLine), link1, link3);
                }
            }
        }
        // Second pass: the first hop leaves from startLink.getWeekEnd(), so the start index uses
        // stopIndexForWeekEnd(startLink). Here link2 is the first hop, link3 the second and link0
        // the closing one.
        List secondSideLinks=(List)linksByKey.get(startLink.getWeekEnd());
        for (int k=0;k<secondSideLinks.size();k++) {
            ServiceHours link2=(ServiceHours)secondSideLinks.get(k);
            List tmpl=(List)linksByKey.get(link2.getWeekEnd());
            for (int j=0; j<tmpl.size(); j++) {
                ServiceHours link3=(ServiceHours)tmpl.get(j);
                // Same end-time skip rule as in the first pass, applied to this pass's two hops.
                if (link3.getEndTime().equals(link2.getEndTime())) {
                    continue;
                }
                if (linkByPair.get(String.valueOf(link3.getWeekEnd())+","+endLink.getWeekStart())!=null) {
                    ServiceHours link0=(ServiceHours)linkByPair.get(String.valueOf(link3.getWeekEnd())+","+endLink.getWeekStart());
                    // link2 and link0 take the places of the first and closing links, so segment
                    // walking uses their keys.
                    addCandidateRoute(routes,
                            stopIndexForWeekEnd(startLink, stationsByLine), stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                            stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                            stopIndexForWeekStart(link0, stationsByLine), stopIndexForWeekEnd(link0, stationsByLine),
                            stopIndexForWeekStart(endLink, stationsByLine), link2, link0);
                }
                if (linkByPair.get(String.valueOf(link3.getWeekEnd())+","+endLink.getWeekEnd())!=null) {
                    ServiceHours link0=(ServiceHours)linkByPair.get(String.valueOf(link3.getWeekEnd())+","+endLink.getWeekEnd());
                    addCandidateRoute(routes,
                            stopIndexForWeekEnd(startLink, stationsByLine), stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                            stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                            stopIndexForWeekStart(link0, stationsByLine), stopIndexForWeekEnd(link0, stationsByLine),
                            stopIndexForWeekEnd(endLink, stationsByLine), link2, link0);
                }
                if (endLink.getStartTime()!=null && linkByPair.get(String.valueOf(link3.getWeekEnd())+","+endLink.getStartTime())!=null) {
                    ServiceHours link0=(ServiceHours)linkByPair.get(String.valueOf(link3.getWeekEnd())+","+endLink.getStartTime());
                    addCandidateRoute(routes,
                            stopIndexForWeekEnd(startLink, stationsByLine), stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                            stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                            stopIndexForWeekStart(link0, stationsByLine), stopIndexForWeekEnd(link0, stationsByLine),
                            stopIndexForStartTime(endLink, stationsByLine), link2, link0);
                }
            }
        }
        // Third pass, run only when startLink has a start time: the first hop leaves from that key
        // and the start index uses stopIndexForStartTime. Here link2a is the first hop, tmpl the
        // second and link2 the closing one.
        if (startLink.getStartTime()!=null) {
            List startAuxLinks=(List)linksByKey.get(startLink.getStartTime());
            for (int m=0;m<startAuxLinks.size();m++) {
                ServiceHours link2a=(ServiceHours)startAuxLinks.get(m);
                List opsTmpl=(List)linksByKey.get(link2a.getWeekEnd());
                for (int k1=0;k1<opsTmpl.size();k1++) {
                    ServiceHours tmpl=(ServiceHours)opsTmpl.get(k1);
                    if (tmpl.getEndTime().equals(link2a.getEndTime())) {
                        continue;
                    }
                    if (linkByPair.get(String.valueOf(tmpl.getWeekEnd())+","+endLink.getWeekStart())!=null) {
                        ServiceHours link2=(ServiceHours)linkByPair.get(String.valueOf(tmpl.getWeekEnd())+","+endLink.getWeekStart());
                        addCandidateRoute(routes,
                                stopIndexForStartTime(startLink, stationsByLine), stopIndexForWeekStart(link2a, stationsByLine), stopIndexForWeekEnd(link2a, stationsByLine),
                                stopIndexForWeekStart(tmpl, stationsByLine), stopIndexForWeekEnd(tmpl, stationsByLine),
                                stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                                stopIndexForWeekStart(endLink, stationsByLine), link2a, link2);
                    }
                    if (linkByPair.get(String.valueOf(tmpl.getWeekEnd())+","+endLink.getWeekEnd())!=null) {
                        ServiceHours link2=(ServiceHours)linkByPair.get(String.valueOf(tmpl.getWeekEnd())+","+endLink.getWeekEnd());
                        addCandidateRoute(routes,
                                stopIndexForStartTime(startLink, stationsByLine), stopIndexForWeekStart(link2a, stationsByLine), stopIndexForWeekEnd(link2a, stationsByLine),
                                stopIndexForWeekStart(tmpl, stationsByLine), stopIndexForWeekEnd(tmpl, stationsByLine),
                                stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                                stopIndexForWeekEnd(endLink, stationsByLine), link2a, link2);
                    }
                    if (endLink.getStartTime()!=null && linkByPair.get(String.valueOf(tmpl.getWeekEnd())+","+endLink.getStartTime())!=null) {
                        ServiceHours link2=(ServiceHours)linkByPair.get(String.valueOf(tmpl.getWeekEnd())+","+endLink.getStartTime());
                        addCandidateRoute(routes,
                                stopIndexForStartTime(startLink, stationsByLine), stopIndexForWeekStart(link2a, stationsByLine), stopIndexForWeekEnd(link2a, stationsByLine),
                                stopIndexForWeekStart(tmpl, stationsByLine), stopIndexForWeekEnd(tmpl, stationsByLine),
                                stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                                stopIndexForStartTime(endLink, stationsByLine), link2a, link2);
                    }
                }
            }
        }
        // Candidates from all three passes compete together, so the pass that found a route does
        // not matter to the choice.
        if (routes.size()>0) {
            return pickShortestRoute(routes);
        } else {
            return null;
        }
    }

    /**
     * The end is a single stop, so each closing lookup pairs with endStop.getLineNum() and the end
     * index is endStop.getOrder() directly, without a stationsByLine scan. It keeps the three
     * start passes of searchRouteLinkLink, but each has only one end option, so there are at most
     * three key pairings.
     */
    public static LineDetail searchRouteLinkStop(ServiceHours startLink, Station endStop,
                                                 HashMap linkByPair, HashMap linksByKey, HashMap stationsByLine) {
        List routes=new ArrayList();
        List links=(List)linksByKey.get(startLink.getWeekStart());
        for (int i=0;i<links.size();i++) {
            ServiceHours link1=(ServiceHours)links.get(i);
            List linkList=(List)linksByKey.get(link1.getWeekEnd());
            for (int j=0;j<linkList.size();j++) {
                ServiceHours link2=(ServiceHours)linkList.get(j);
                if (link2.getEndTime().equals(link1.getEndTime())) {
                    continue;
                }
                if (linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endStop.getLineNum())!=null) {
                    ServiceHours link3=(ServiceHours)linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endStop.getLineNum());
                    addCandidateRoute(routes,
                            stopIndexForWeekStart(startLink, stationsByLine), stopIndexForWeekStart(link1, stationsByLine), stopIndexForWeekEnd(link1, stationsByLine),
                            stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                            stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                            endStop.getOrder(), link1, link3);
                }
            }
        }
        // links is reused for the pass that starts from startLink.getWeekEnd(), with the start
        // index taken by stopIndexForWeekEnd.
        links=(List)linksByKey.get(startLink.getWeekEnd());
        for (int i=0;i<links.size();i++) {
            ServiceHours link1=(ServiceHours)links.get(i);
            List linkList=(List)linksByKey.get(link1.getWeekEnd());
            for (int j=0;j<linkList.size();j++) {
                ServiceHours link2=(ServiceHours)linkList.get(j);
                if (link2.getEndTime().equals(link1.getEndTime())) {
                    continue;
                }
                if (linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endStop.getLineNum())!=null) {
                    ServiceHours link3=(ServiceHours)linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endStop.getLineNum());
                    addCandidateRoute(routes,
                            stopIndexForWeekEnd(startLink, stationsByLine), stopIndexForWeekStart(link1, stationsByLine), stopIndexForWeekEnd(link1, stationsByLine),
                            stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                            stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                            endStop.getOrder(), link1, link3);
                }
            }
        }
        // This pass runs only when startLink has a start time, and it measures the first segment
        // from stopIndexForStartTime.
        if (startLink.getStartTime()!=null) {
            links=(List)linksByKey.get(startLink.getStartTime());
            for (int i=0;i<links.size();i++) {
                ServiceHours link1=(ServiceHours)links.get(i);
                List linkList=(List)linksByKey.get(link1.getWeekEnd());
                for (int j=0;j<linkList.size();j++) {
                    ServiceHours link2=(ServiceHours)linkList.get(j);
                    if (link2.getEndTime().equals(link1.getEndTime())) {
                        continue;
                    }
                    if (linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endStop.getLineNum())!=null) {
                        ServiceHours link3=(ServiceHours)linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endStop.getLineNum());
                        addCandidateRoute(routes,
                                stopIndexForStartTime(startLink, stationsByLine), stopIndexForWeekStart(link1, stationsByLine), stopIndexForWeekEnd(link1, stationsByLine),
                                stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                                stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                                endStop.getOrder(), link1, link3);
                    }
                }
            }
        }
        if (routes.size()>0) {
            return pickShortestRoute(routes);
        } else {
            return null;
        }
    }

    /**
     * The start is a single stop: the first hop comes from startStop.getLineNum(), and the start
     * index is startStop.getOrder(). The three end options mirror searchRouteLinkLink, with the
     * end index taken by the helper that matches the key used in the closing lookup.
     */
    public static LineDetail searchRouteStopLink(Station startStop, ServiceHours endLink,
                                                 HashMap linkByPair, HashMap linksByKey, HashMap stationsByLine) {
        List routes=new ArrayList();
        List links=(List)linksByKey.get(startStop.getLineNum());
        for (int i=0;i<links.size();i++) {
            ServiceHours link1=(ServiceHours)links.get(i);
            List linkList=(List)linksByKey.get(link1.getWeekEnd());
            for (int j=0;j<linkList.size();j++) {
                ServiceHours link2=(ServiceHours)linkList.get(j);
                if (link2.getEndTime().equals(link1.getEndTime())) {
                    continue;
                }
                if (linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endLink.getWeekStart())!=null) {
                    ServiceHours link3=(ServiceHours)linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endLink.getWeekStart());
                    addCandidateRoute(routes,
                            startStop.getOrder(), stopIndexForWeekStart(link1, stationsByLine), stopIndexForWeekEnd(link1, stationsByLine),
                            stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                            stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                            stopIndexForWeekStart(endLink, stationsByLine), link1, link3);
                }
                if (linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endLink.getWeekEnd())!=null) {
                    ServiceHours link3=(ServiceHours)linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endLink.getWeekEnd());
                    addCandidateRoute(routes,
                            startStop.getOrder(), stopIndexForWeekStart(link1, stationsByLine), stopIndexForWeekEnd(link1, stationsByLine),
                            stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                            stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                            stopIndexForWeekEnd(endLink, stationsByLine), link1, link3);
                }
                if (endLink.getStartTime()!=null && linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endLink.getStartTime())!=null) {
                    ServiceHours link3=(ServiceHours)linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endLink.getStartTime());
                    addCandidateRoute(routes,
                            startStop.getOrder(), stopIndexForWeekStart(link1, stationsByLine), stopIndexForWeekEnd(link1, stationsByLine),
                            stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                            stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                            stopIndexForStartTime(endLink, stationsByLine), link1, link3);
                }
            }
        }
        if (routes.size()>0) {
            return pickShortestRoute(routes);
        } else {
            return null;
        }
    }

    /**
     * Both ends are stops, so there is a single pass and a single closing key, and both end
     * indices come straight from the stops' getOrder().
     */
    public static LineDetail searchRouteStopStop(Station startStop, Station endStop,
                                                 HashMap linkByPair, HashMap linksByKey, HashMap stationsByLine) {
        List routes=new ArrayList();
        List startLinks=(List)linksByKey.get(startStop.getLineNum());
        for (int i=0;i<startLinks.size();i++) {
            ServiceHours link1=(ServiceHours)startLinks.get(i);
            List linkList=(List)linksByKey.get(link1.getWeekEnd());
            for (int j=0;j<linkList.size();j++) {
                ServiceHours link2=(ServiceHours)linkList.get(j);
                if (link2.getEndTime().equals(link1.getEndTime())) {
                    continue;
                }
                if (linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endStop.getLineNum())!=null) {
                    ServiceHours link3=(ServiceHours)linkByPair.get(String.valueOf(link2.getWeekEnd())+","+endStop.getLineNum());
                    addCandidateRoute(routes,
                            startStop.getOrder(), stopIndexForWeekStart(link1, stationsByLine), stopIndexForWeekEnd(link1, stationsByLine),
                            stopIndexForWeekStart(link2, stationsByLine), stopIndexForWeekEnd(link2, stationsByLine),
                            stopIndexForWeekStart(link3, stationsByLine), stopIndexForWeekEnd(link3, stationsByLine),
                            endStop.getOrder(), link1, link3);
                }
            }
        }
        if (routes.size()>0) {
            return pickShortestRoute(routes);
        } else {
            return null;
        }
    }

    /**
     * Maps link keys to the names joined into each route's remark. It is empty until
     * setStationNames runs, and a key with no entry prints as "null" in the remark.
     */
    private static HashMap stationNames=new HashMap();
    /**
     * Every Station scanned while writing a route's title and per-stop lists. It is empty until
     * setStops runs, and then routes still get totals but empty titles and lists.
     */
    private static List stops=new ArrayList();
    /**
     * The five stop-path lists are null until the first addCandidateRoute call. Each call replaces
     * them with new lists, so each LineDetail keeps its own set, and the same index across all
     * five describes one station.
     */
    private static List stopPathNames;
    private static List stopPathCodes;
    private static List stopPathOffsets;
    private static List stopPathSpans;
    private static List stopPathLines;

    /**
     * Keeps the map passed in rather than a copy, so later changes to that map show up in remarks
     * built afterwards.
     */
    public static void setStationNames(HashMap names) {
        stationNames=names;
    }

    /**
     * Keeps the list passed in; addCandidateRoute scans all of it for every stop of every segment.
     */
    public static void setStops(List stops) {
        RouteSearch.stops=stops;
    }

    // Builds a candidate route over four line segments joined by two transfers and adds it to routes.
    private static void addCandidateRoute(List routes, int firstFrom, int firstTo, int secondFrom, int secondTo,
                                          int thirdFrom, int thirdTo, int fourthFrom, int fourthTo,
                                          ServiceHours link1, ServiceHours link3) {
        LineDetail route=new LineDetail();
        // Example: segments 5→2, 4→4, 1→6 and 7→3 give 3+0+5+4 = 12, so width is 24, ratio 12.0
        // and count 12.
        int total=signedDistance(firstFrom, firstTo)+signedDistance(secondFrom, secondTo)
                +signedDistance(thirdFrom, thirdTo)+signedDistance(fourthFrom, fourthTo);
        route.setWidth(total*2);
        route.setRatio((float)total);
        // The height is derived from the same total by SubwayRouter.timeBand.
        route.setHeight(SubwayRouter.timeBand(total));
        route.setCount(total);
        // Fresh lists are created before any segment is walked, so recordStopPath writes only into
        // this route's lists.
        stopPathNames=new ArrayList();
        stopPathCodes=new ArrayList();
        stopPathOffsets=new ArrayList();
        stopPathSpans=new ArrayList();
        stopPathLines=new ArrayList();
        StringBuffer sb=new StringBuffer();
        // Walks the first segment downward, including both ends. For each order, every station in
        // stops on line link1.getWeekStart() with that order is appended, so 5→2 appends orders 5,
        // 4, 3, 2. When the two indices are equal, neither this branch nor the next runs and the
        // segment adds nothing.
        if (firstFrom>firstTo) {
            for (int i=firstFrom;i>=firstTo;i--) {
                for (int k=0;k<stops.size();k++) {
                    Station station=(Station)stops.get(k);
                    if (station.getLineNum().equals(link1.getWeekStart())&&station.getOrder()==i) {
                        sb.append(station.getStationName()).append("-->");
                        recordStopPath(station);
                    }
                }
            }
        }
        if (firstFrom<firstTo) {
            for (int i=firstFrom;i<=firstTo;i++) {
                for (int k=0;k<stops.size();k++) {
                    Station station=(Station)stops.get(k);
                    if (station.getLineNum().equals(link1.getWeekStart())&&station.getOrder()==i) {
                        sb.append(station.getStationName()).append("-->");
                        recordStopPath(station);
                    }
                }
            }
        }
        // The second segment runs on line link1.getWeekEnd(). Segment ends are inclusive, so the
        // stop at firstTo and the stop at secondFrom are both appended.
        if (secondFrom>secondTo) {
            for (int i=secondFrom;i>=secondTo;i--) {
                for (int k=0;k<stops.size();k++) {
                    Station station=(Station)stops.get(k);
                    if (station.getLineNum().equals(link1.getWeekEnd())&&station.getOrder()==i) {
                        sb.append(station.getStationName()).append("-->");
                        recordStopPath(station);
                    }
                }
            }
        }
        if (secondFrom<secondTo) {
            for (int i=secondFrom;i<=secondTo;i++) {
                for (int k=0;k<stops.size();k++) {
                    Station station=(Station)stops.get(k);
                    if (station.getLineNum().equals(link1.getWeekEnd())&&station.getOrder()==i) {
                        sb.append(station.getStationName()).append("-->");
                        recordStopPath(station);
                    }
                }
            }
        }
        // The third segment runs on line link3.getWeekStart(), with the same inclusive,
        // both-direction walk.
        if (thirdFrom>thirdTo) {
            for (int i=thirdFrom;i>=thirdTo;i--) {
                for (int k=0;k<stops.size();k++) {
                    Station station=(Station)stops.get(k);
                    if (station.getLineNum().equals(link3.getWeekStart())&&station.getOrder()==i) {
                        sb.append(station.getStationName()).append("-->");
                        recordStopPath(station);
                    }
                }
            }
        }
        if (thirdFrom<thirdTo) {
            for (int i=thirdFrom;i<=thirdTo;i++) {
                for (int k=0;k<stops.size();k++) {
                    Station station=(Station)stops.get(k);
                    if (station.getLineNum().equals(link3.getWeekStart())&&station.getOrder()==i) {
                        sb.append(station.getStationName()).append("-->");
                        recordStopPath(station);
                    }
                }
            }
        }
        // The fourth segment runs on line link3.getWeekEnd(), and the stop at fourthTo is appended
        // without a trailing arrow. When fourthFrom equals fourthTo, nothing is appended and the
        // title ends with the arrow of the previous segment.
        if (fourthFrom>fourthTo) {
            for (int i=fourthFrom;i>=fourthTo;i--) {
                for (int k=0;k<stops.size();k++) {
                    Station station=(Station)stops.get(k);
                    if (station.getLineNum().equals(link3.getWeekEnd())&&station.getOrder()==i) {
                        // Only the last step of the walk reaches fourthTo, so every earlier stop
                        // keeps its arrow.
                        if (i==fourthTo) {
                            sb.append(station.getStationName());
                            recordStopPath(station);
                        } else {
                            sb.append(station.getStationName()).append("-->");
                            recordStopPath(station);
                        }
                    }
                }
            }
        }
        if (fourthFrom<fourthTo) {
            for (int i=fourthFrom;i<=fourthTo;i++) {
                for (int k=0;k<stops.size();k++) {
                    Station station=(Station)stops.get(k);
                    if (station.getLineNum().equals(link3.getWeekEnd())&&station.getOrder()==i) {
                        if (i==fourthTo) {
                            sb.append(station.getStationName());
                            recordStopPath(station);
                        } else {
                            sb.append(station.getStationName()).append("-->");
                            recordStopPath(station);
                        }
                    }
                }
            }
        }
        route.setTitle(sb.toString());
        // The four names come from the keys of link1 and link3 only, in segment order, and are
        // joined by commas; a missing name appears as "null".
        String lineName01=(String)stationNames.get(link1.getWeekStart());
        String lineName02=(String)stationNames.get(link1.getWeekEnd());
        String lineName03=(String)stationNames.get(link3.getWeekStart());
        String lineName04=(String)stationNames.get(link3.getWeekEnd());
        route.setRemark(lineName01+","+lineName02+","+lineName03+","+lineName04);
        // Every route built by this class gets level 3.
        route.setLevel(3);
        // The lists are handed over as they are; the next call creates new ones, so these stay
        // with this route.
        route.setStations(stopPathNames);
        route.setLines(stopPathCodes);
        route.setBranches(stopPathOffsets);
        route.setExits(stopPathSpans);
        route.setNotes(stopPathLines);
        routes.add(route);
    }

    /**
     * Appends one entry to each of the five parallel lists, boxing the four int positions, so
     * index n in every list describes the same station. It needs addCandidateRoute to have created
     * the lists first, because they start out null.
     */
    private static void recordStopPath(Station station) {
        stopPathNames.add(station.getStationName());
        stopPathCodes.add(Integer.valueOf(station.getPosX()));
        stopPathOffsets.add(Integer.valueOf(station.getPosY()));
        stopPathSpans.add(Integer.valueOf(station.getFontX()));
        stopPathLines.add(Integer.valueOf(station.getFontY()));
    }
}
