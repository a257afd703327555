/* Stand-in for the backend's bus service: the `Bus` endpoint (line and station search and detail, bus positions,
 * transfer plans) and `BusRemind` (arrival alerts), over the lines of data/buslines.txt and the stops of
 * data/stations.txt. Where the buses are is worked out from each line's timetable and the clock.
 */
package server;

import static server.StubServer.arg;
import static server.StubServer.obj;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Bus {

	/** One direction of a line: its data row and its stops (id, name, lng, lat) in order. */
	static final class Route {
		String[] line;
		int dir;
		List<String[]> stops = new ArrayList<>();

		String name() {
			return line[0];
		}

		String key() {
			return line[1] + "-" + dir;
		}

		int perStop() {
			return Integer.parseInt(line[5]);
		}

		int index(String stop) {
			for (int i = 0; i < stops.size(); i++) {
				if (stops.get(i)[1].equals(stop)) {
					return i;
				}
			}
			return -1;
		}

		String names(int from, int to, String sep) {
			StringBuilder b = new StringBuilder();
			for (int i = from; i <= to; i++) {
				b.append(i > from ? sep : "").append(stops.get(i)[1]);
			}
			return b.toString();
		}

		/** The legs between stops from..to, "lng,lat;lng,lat" each, joined by "&". */
		String legs(int from, int to) {
			StringBuilder b = new StringBuilder();
			for (int i = from; i < to; i++) {
				b.append(i > from ? "&" : "").append(stops.get(i)[2]).append(',').append(stops.get(i)[3]).append(';')
						.append(stops.get(i + 1)[2]).append(',').append(stops.get(i + 1)[3]);
			}
			return b.toString();
		}

		int metres(int from, int to) {
			double m = 0;
			for (int i = from; i < to; i++) {
				m += dist(stops.get(i), stops.get(i + 1));
			}
			return (int) m;
		}

		/** Positions (in stops from the first, fractional; furthest first) of the buses now on the way. */
		List<Double> buses() {
			Calendar c = StubServer.now();
			double now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) / 60.0;
			List<Double> r = new ArrayList<>();
			for (int t = minutes(line[2]); t <= minutes(line[3]); t += Integer.parseInt(line[4])) {
				double p = (now - t) / perStop();
				if (p >= 0 && p <= stops.size() - 1) {
					r.add(p);
				}
			}
			return r;
		}

		/** Stops still to go for the nearest bus before stop s; 0 next bus still to leave; -1 no more today. */
		int stopsAway(int s) {
			for (double p : buses()) {
				if ((int) p < s) {
					return s - (int) p;
				}
			}
			Calendar c = StubServer.now();
			int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
			return now <= minutes(line[3]) ? 0 : -1;
		}

		/** One {stationSeq, adflag} per bus: at (just reached) stop = 1, left it = 0. */
		List<Object> terminal() {
			List<Object> r = new ArrayList<>();
			for (double p : buses()) {
				r.add(obj("stationSeq", (int) p + 1, "adflag", p - (int) p < 0.3 ? 1 : 0));
			}
			return r;
		}
	}

	static void register() {
		StubServer.ENDPOINTS.put("Bus", Bus::bus);
		StubServer.ENDPOINTS.put("BusRemind", Bus::remind);
	}

	static int minutes(String hm) {
		return Integer.parseInt(hm.substring(0, 2)) * 60 + Integer.parseInt(hm.substring(3, 5));
	}

	static double dist(String[] a, String[] b) {
		return StubServer.metres(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(b[2]),
				Double.parseDouble(b[3]));
	}

	static Map<String, String[]> stations() {
		Map<String, String[]> m = new LinkedHashMap<>();
		for (String[] s : StubServer.rows("stations.txt")) {
			m.put(s[1], s);
		}
		return m;
	}

	/** Both directions of every line. */
	static List<Route> routes() {
		Map<String, String[]> stations = stations();
		List<Route> routes = new ArrayList<>();
		for (String[] l : StubServer.rows("buslines.txt")) {
			for (int dir = 0; dir < 2; dir++) {
				Route r = new Route();
				r.line = l;
				r.dir = dir;
				for (String name : l[8].split(",")) {
					r.stops.add(stations.get(name));
				}
				if (dir == 1) {
					Collections.reverse(r.stops);
				}
				routes.add(r);
			}
		}
		return routes;
	}

	private static Object bus(Map<String, String> p) {
		String type = arg(p, "type"), oper = arg(p, "oper");
		List<Route> routes = routes();
		if (type.equals("line") && oper.equals("fuzzy")) {
			String names = "";
			for (Route r : routes) {
				if (r.dir == 0 && r.name().toLowerCase().contains(arg(p, "routeName").toLowerCase())) {
					names += (names.isEmpty() ? "" : ",") + r.name();
				}
			}
			return names.isEmpty() ? null : names;
		}
		if (type.equals("station") && oper.equals("fuzzy")) {
			String names = "";
			for (String name : stations().keySet()) {
				if (name.contains(arg(p, "stationName"))) {
					names += (names.isEmpty() ? "" : ",") + name;
				}
			}
			return names.isEmpty() ? null : names;
		}
		if (type.equals("line") && oper.equals("detail")) {
			List<Object> dirs = new ArrayList<>();
			for (Route r : routes) {
				if (r.name().equals(arg(p, "routeName"))) {
					dirs.add(obj("busLine", lineInfo(r), "busTerminal", r.terminal()));
				}
			}
			return dirs;
		}
		if (type.equals("terminal")) {
			for (Route r : routes) {
				if (r.key().equals(arg(p, "key"))) {
					return r.terminal();
				}
			}
			return null;
		}
		if (type.equals("station") && oper.equals("detail")) {
			List<Object> lines = new ArrayList<>();
			for (Route r : routes) {
				int s = r.index(arg(p, "stationName"));
				if (s >= 0 && s < r.stops.size() - 1) {
					lines.add(obj("leftStationNum", r.stopsAway(s), "busStation", obj("lineName", r.name(),
							"strPlatName", r.stops.get(0)[1], "endPlatName", r.stops.get(r.stops.size() - 1)[1],
							"direction", String.valueOf(r.dir))));
				}
			}
			return lines;
		}
		if (type.equals("transfer")) {
			return transfer(routes, StubServer.point(arg(p, "start")), StubServer.point(arg(p, "end")));
		}
		return null;
	}

	private static Map<String, Object> lineInfo(Route r) {
		String coords = "";
		for (String[] s : r.stops) {
			coords += (coords.isEmpty() ? "" : ";") + s[2] + "," + s[3];
		}
		int n = r.stops.size(), fare = Integer.parseInt(r.line[6]);
		return obj("lineDirection", r.dir, "lineName", r.name(), "lineId", r.line[1], "lineKey", r.key(),
				"strPlatName", r.stops.get(0)[1], "endPlatName", r.stops.get(n - 1)[1], "firstTime", r.line[2],
				"lastTime", r.line[3], "stationNames", r.names(0, n - 1, ","), "mapCoords", coords,
				"averageTime", r.perStop(), "interval", Integer.parseInt(r.line[4]), "lineLength", r.metres(0, n - 1),
				"lineSectCount", n - 1, "lineSects", r.names(0, n - 1, "&"), "lineType", 0, "flagSubway", "0",
				"corporationInfo", r.line[7], "ticketMode", 1, "ticketPrice", fare, "topFare", fare, "totalPlat", n);
	}

	/** Plans from the stops nearest to a to those nearest to b: direct lines first, then one change. */
	private static Object transfer(List<Route> routes, double[] a, double[] b) {
		if (a == null || b == null) {
			return null;
		}
		List<String> from = nearest(a), to = nearest(b);
		List<Object> plans = new ArrayList<>();
		for (Route r : routes) {
			int[] best = null;
			for (int i = 0; i < r.stops.size(); i++) {
				for (int j = i + 1; j < r.stops.size(); j++) {
					if (from.contains(r.stops.get(i)[1]) && to.contains(r.stops.get(j)[1]) && (best == null
							|| cost(a, b, r.stops.get(i), r.stops.get(j), j - i) < cost(a, b, r.stops.get(best[0]),
									r.stops.get(best[1]), best[1] - best[0]))) {
						best = new int[] { i, j };
					}
				}
			}
			if (best != null) {
				plans.add(plan(a, b, new Route[] { r }, new int[][] { best }));
			}
		}
		for (Route r1 : routes) {
			for (Route r2 : routes) {
				if (plans.size() >= 5 || r1.line == r2.line) {
					continue;
				}
				int[][] best = null;
				double least = Double.MAX_VALUE;
				for (int i = 0; i < r1.stops.size(); i++) {
					for (int k = i + 1; k < r1.stops.size() && from.contains(r1.stops.get(i)[1]); k++) {
						int m = r2.index(r1.stops.get(k)[1]);
						for (int j = m + 1; m >= 0 && j < r2.stops.size(); j++) {
							double c = cost(a, b, r1.stops.get(i), r2.stops.get(j), k - i + j - m);
							if (to.contains(r2.stops.get(j)[1]) && !to.contains(r1.stops.get(k)[1]) && c < least) {
								best = new int[][] { { i, k }, { m, j } };
								least = c;
							}
						}
					}
				}
				if (best != null && !plansHaveDirect(plans, r1, r2)) {
					plans.add(plan(a, b, new Route[] { r1, r2 }, best));
				}
			}
		}
		return plans;
	}

	private static boolean plansHaveDirect(List<Object> plans, Route r1, Route r2) {
		for (Object o : plans) {
			String t = (String) ((Map<?, ?>) o).get("title");
			if (t.equals(r1.name()) || t.equals(r2.name())) {
				return true;
			}
		}
		return false;
	}

	/** A plan's cost in stops: those ridden, and 300 m walked to and from the line counted as one. */
	private static double cost(double[] a, double[] b, String[] board, String[] alight, int stops) {
		return stops + (dist(board, new String[] { "", "", "" + a[0], "" + a[1] })
				+ dist(alight, new String[] { "", "", "" + b[0], "" + b[1] })) / 300;
	}

	/** The three stops nearest to a point. */
	private static List<String> nearest(double[] pt) {
		List<String[]> s = new ArrayList<>(stations().values());
		String[] here = { "", "", String.valueOf(pt[0]), String.valueOf(pt[1]) };
		s.sort((x, y) -> Double.compare(dist(x, here), dist(y, here)));
		List<String> r = new ArrayList<>();
		for (String[] x : s.subList(0, 3)) {
			r.add(x[1]);
		}
		return r;
	}

	private static Map<String, Object> plan(double[] a, double[] b, Route[] rs, int[][] legs) {
		String[] first = rs[0].stops.get(legs[0][0]), last = rs[rs.length - 1].stops.get(legs[rs.length - 1][1]);
		double total = dist(new String[] { "", "", "" + a[0], "" + a[1] }, first)
				+ dist(last, new String[] { "", "", "" + b[0], "" + b[1] });
		String title = "", depict = "乘车方案:步行至" + stop(first[1]);
		List<Object> sects = new ArrayList<>();
		for (int n = 0; n < rs.length; n++) {
			Route r = rs[n];
			int i = legs[n][0], j = legs[n][1], len = r.metres(i, j);
			total += len;
			title += (n > 0 ? " → " : "") + r.name();
			depict += ";" + (n > 0 ? "换乘" : "乘坐") + r.name() + "(往" + r.stops.get(r.stops.size() - 1)[1] + "方向)"
					+ "经" + (j - i) + "站在" + stop(r.stops.get(j)[1]) + "下车";
			sects.add(obj("lineName", r.name(), "lineType", "1", "lineID", r.line[1], "strPlatName", r.stops.get(i)[1],
					"endPlatName", r.stops.get(j)[1], "stationCount", j - i, "passTime", (j - i) * r.perStop(),
					"sectorlength", len, "lineSects", r.legs(i, j)));
		}
		return obj("title", title, "totalLength", (int) total, "transDepict", depict + ";步行至终点", "lineSects", sects);
	}

	private static String stop(String name) {
		return name.endsWith("站") ? name : name + "站";
	}

	/** BusRemind: `station` gives the alert key of a line, stop and direction; `point` the stops to go per key. */
	private static Object remind(Map<String, String> p) {
		List<Route> routes = routes();
		if (arg(p, "oper").equals("station")) {
			for (Route r : routes) {
				int s = r.index(arg(p, "stationName"));
				if (r.name().equals(arg(p, "lineName")) && String.valueOf(r.dir).equals(arg(p, "direction")) && s >= 0) {
					return obj("keyEX", r.key() + "-" + (s + 1), "direction", r.dir, "lineKey", r.key(), "lineName",
							r.name(), "platID", r.stops.get(s)[0], "platName", r.stops.get(s)[1], "strPlatName",
							r.stops.get(0)[1], "endPlatName", r.stops.get(r.stops.size() - 1)[1]);
				}
			}
			return null;
		}
		List<Object> r = new ArrayList<>();
		for (String key : arg(p, "key").split(",")) {
			int cut = key.lastIndexOf('-');
			for (Route route : cut < 0 ? Collections.<Route>emptyList() : routes) {
				if (route.key().equals(key.substring(0, cut))) {
					r.add(obj("keyEX", key, "number", route.stopsAway(Integer.parseInt(key.substring(cut + 1)) - 1)));
				}
			}
		}
		return r;
	}
}
