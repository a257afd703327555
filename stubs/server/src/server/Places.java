/* Stand-in for the backend's map services: `poi` (data/pois.txt), `Park` (data/parks.txt; free spaces by the
 * hour), `Taxi` (data/taxis.txt; each car drives its loop by the clock), `road`, `lcroad` and `tripRoute`
 * (data/roads.txt; speeds by the hour) and `map` (traffic image names by the hour, data/maps.txt).
 */
package server;

import static server.StubServer.arg;
import static server.StubServer.obj;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

final class Places {

	static void register() {
		StubServer.ENDPOINTS.put("poi", Places::poi);
		StubServer.ENDPOINTS.put("Park", Places::park);
		StubServer.ENDPOINTS.put("Taxi", Places::taxi);
		StubServer.ENDPOINTS.put("road", Places::road);
		StubServer.ENDPOINTS.put("lcroad", Places::lcroad);
		StubServer.ENDPOINTS.put("tripRoute", Places::tripRoute);
		StubServer.ENDPOINTS.put("map", Places::map);
	}

	static Map<String, Object> coord(double lng, double lat) {
		return obj("x", lng, "y", lat);
	}

	static double num(String s) {
		return Double.parseDouble(s);
	}

	private static Object poi(Map<String, String> p) {
		List<Object> r = new ArrayList<>();
		for (String[] x : StubServer.rows("pois.txt")) {
			if (x[0].contains(arg(p, "name")) || x[1].contains(arg(p, "name"))) {
				r.add(obj("poiName", x[0], "address", x[1], "mapCoord", coord(num(x[2]), num(x[3]))));
			}
		}
		return r;
	}

	/** By name, or by a point within the range; free spaces follow the hour of the day. */
	private static Object park(Map<String, String> p) {
		double[] at = StubServer.point(arg(p, "coord"));
		int hour = StubServer.now().get(Calendar.HOUR_OF_DAY), range = (int) number(arg(p, "range"), 1000);
		double busy = hour >= 9 && hour < 19 ? 0.85 : hour >= 7 && hour < 22 ? 0.5 : 0.2;
		List<Object> r = new ArrayList<>();
		List<String[]> parks = StubServer.rows("parks.txt");
		for (int i = 0; i < parks.size(); i++) {
			String[] x = parks.get(i);
			boolean hit = arg(p, "type").equals("coord")
					? at != null && StubServer.metres(at[0], at[1], num(x[6]), num(x[7])) <= range
					: x[0].contains(arg(p, "name")) || x[1].contains(arg(p, "name"));
			int total = Integer.parseInt(x[8]), size = total > 0 ? total : 150;
			if (hit) {
				r.add(obj("parkName", x[0], "address", x[1], "remPosition", (int) (size * (1 - busy) * (0.7 + 0.1 * (i % 4))),
						"totalPosition", total, "region", x[2], "parkType", x[3], "price", x[4], "telephone", x[5],
						"mapCoord", coord(num(x[6]), num(x[7]))));
			}
		}
		return r;
	}

	static double number(String s, double otherwise) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return otherwise;
		}
	}

	/** Point {lng, lat} at distance d (metres, wrapped) along the closed loop of "lng,lat;..." points. */
	static double[] along(String loop, double d) {
		String[] pts = loop.split(";");
		double total = 0;
		for (int i = 0; i < pts.length; i++) {
			total += len(pts[i], pts[(i + 1) % pts.length]);
		}
		if (total == 0) {
			return StubServer.point(pts[0]); // a parked car
		}
		d = (d % total + total) % total;
		for (int i = 0;; i++) {
			double[] a = StubServer.point(pts[i]), b = StubServer.point(pts[(i + 1) % pts.length]);
			double l = len(pts[i], pts[(i + 1) % pts.length]);
			if (d <= l) {
				return new double[] { a[0] + (b[0] - a[0]) * d / l, a[1] + (b[1] - a[1]) * d / l };
			}
			d -= l;
		}
	}

	static double len(String a, String b) {
		double[] x = StubServer.point(a), y = StubServer.point(b);
		return StubServer.metres(x[0], x[1], y[0], y[1]);
	}

	static double seconds() {
		Calendar c = StubServer.now();
		return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
	}

	/** `coord`: the empty cars within range of a point now; `locus`: a car's last ten minutes as a polyline (one point when parked). */
	private static Object taxi(Map<String, String> p) {
		List<String[]> taxis = StubServer.rows("taxis.txt");
		double now = seconds(), speed = 30 / 3.6;
		if (arg(p, "type").equals("locus")) {
			for (String[] t : taxis) {
				if (t[0].equals(arg(p, "plateNo"))) {
					List<double[]> track = new ArrayList<>();
					for (int s = 600; s >= 0; s -= 30) {
						double[] pt = along(t[3], (now - s) * speed);
						if (track.isEmpty() || !java.util.Arrays.equals(pt, track.get(track.size() - 1))) {
							track.add(pt);
						}
					}
					return polyline(track);
				}
			}
			return null;
		}
		double[] at = StubServer.point(arg(p, "coord"));
		List<Object> r = new ArrayList<>();
		for (int i = 0; i < taxis.size() && at != null; i++) {
			String[] t = taxis.get(i);
			double[] pos = along(t[3], now * speed);
			boolean empty = ((int) (now / 900) + i) % 3 != 0;
			if ((empty || !arg(p, "status").equals("1"))
					&& StubServer.metres(at[0], at[1], pos[0], pos[1]) <= number(arg(p, "range"), 1000)) {
				r.add(obj("plateNum", t[0], "companyName", t[1], "tel", t[2], "mapCoord", coord(pos[0], pos[1])));
			}
		}
		return r;
	}

	/** Google's encoded polyline of {lng, lat} points: latitude first, in 1e-6 degrees. */
	static String polyline(List<double[]> pts) {
		StringBuilder b = new StringBuilder();
		long lat0 = 0, lng0 = 0;
		for (double[] pt : pts) {
			long lat = Math.round(pt[1] * 1e6), lng = Math.round(pt[0] * 1e6);
			encode(b, lat - lat0);
			encode(b, lng - lng0);
			lat0 = lat;
			lng0 = lng;
		}
		return b.toString();
	}

	private static void encode(StringBuilder b, long v) {
		v = v < 0 ? ~(v << 1) : v << 1;
		for (; v >= 0x20; v >>= 5) {
			b.append((char) ((0x20 | (v & 0x1f)) + 63));
		}
		b.append((char) (v + 63));
	}

	static List<double[]> points(String s) {
		List<double[]> r = new ArrayList<>();
		for (String pt : s.split(";")) {
			r.add(StubServer.point(pt));
		}
		return r;
	}

	/** Speed of a road section now: its free speed slowed by the hour (peaks 7-9 and 17-19). */
	static double speed(String[] road, int index) {
		Calendar c = StubServer.now();
		int h = c.get(Calendar.HOUR_OF_DAY);
		double f = h >= 7 && h < 10 || h >= 17 && h < 20 ? 0.35 : h >= 10 && h < 17 ? 0.6 : h >= 20 && h < 23 ? 0.8 : 1;
		double v = num(road[4]) * f * (0.9 + ((c.get(Calendar.MINUTE) + index * 7) % 10) / 50.0);
		return Math.round(v * 10) / 10.0;
	}

	private static Object road(Map<String, String> p) {
		List<Object> r = new ArrayList<>();
		for (String[] x : StubServer.rows("roads.txt")) {
			if (!arg(p, "name").isEmpty() && x[0].contains(arg(p, "name"))) {
				List<double[]> pts = points(x[5]);
				double[] min = { 180, 90 }, max = { -180, -90 };
				for (double[] pt : pts) {
					min = new double[] { Math.min(min[0], pt[0]), Math.min(min[1], pt[1]) };
					max = new double[] { Math.max(max[0], pt[0]), Math.max(max[1], pt[1]) };
				}
				r.add(obj("roadName", x[0], "roadPathNames", x[1], "roadSects", polyline(pts), "roadBounds",
						obj("leftBottom", coord(min[0], min[1]), "rightTop", coord(max[0], max[1]))));
			}
		}
		return r;
	}

	/** Sections slower now than the level's bound (level 1: 40 km/h), slowest first. */
	private static Object lcroad(Map<String, String> p) {
		List<String[]> roads = StubServer.rows("roads.txt");
		List<Map<String, Object>> r = new ArrayList<>();
		for (int i = 0; i < roads.size(); i++) {
			String[] x = roads.get(i);
			if (speed(x, i) < 20 + 20 * number(arg(p, "roadStatusLevel"), 1)) {
				r.add(obj("pathName", x[1], "roadName", x[0], "roadSpeed", speed(x, i), "strRoadName", x[2],
						"endRoadName", x[3]));
			}
		}
		r.sort((a, b) -> Double.compare((Double) a.get("roadSpeed"), (Double) b.get("roadSpeed")));
		return r;
	}

	/**
	 * Two routes between the points, along the latitude first then the longitude or the other way round: the quicker
	 * (最短时间) first, then the other (最短距离; the two are as long but for a few metres).
	 */
	private static Object tripRoute(Map<String, String> p) {
		double[] a = StubServer.point(arg(p, "startPoi")), b = StubServer.point(arg(p, "endPoi"));
		if (a == null || b == null) {
			return null;
		}
		List<Map<String, Object>> r = new ArrayList<>();
		for (double[] corner : new double[][] { { b[0], a[1] }, { a[0], b[1] } }) {
			List<Object> sects = new ArrayList<>();
			double minutes = 0;
			String steps = "", last = "";
			for (double[][] leg : new double[][][] { { a, corner }, { corner, b } }) {
				double m = StubServer.metres(leg[0][0], leg[0][1], leg[1][0], leg[1][1]);
				if (m < 1) {
					continue;
				}
				int road = nearestRoad((leg[0][0] + leg[1][0]) / 2, (leg[0][1] + leg[1][1]) / 2);
				String[] x = StubServer.rows("roads.txt").get(road);
				String heading = leg[1][0] > leg[0][0] + 1e-9 ? "东" : leg[1][0] < leg[0][0] - 1e-9 ? "西"
						: leg[1][1] > leg[0][1] ? "北" : "南";
				minutes += m / 1000 / speed(x, road) * 60;
				// a step: "turn,road,heading,metres"; the turn from the last heading (clockwise 北东南西 is a right turn)
				String turn = last.isEmpty() ? "出发" : ("北东南西".indexOf(heading) - "北东南西".indexOf(last) + 4) % 4 == 1 ? "右转" : "左转";
				steps += (steps.isEmpty() ? "" : ";") + turn + "," + x[0] + "," + heading + "," + (int) m;
				last = heading;
				List<double[]> track = new ArrayList<>();
				track.add(leg[0]);
				track.add(leg[1]);
				sects.add(obj("routeDepict", "沿" + x[0] + "向" + heading + "行驶" + (int) m + "米", "sectLen", (int) m,
						"roadIDs", polyline(track)));
			}
			if (sects.isEmpty()) {
				return null;
			}
			r.add(obj("passTime", Math.round(minutes * 10) / 10.0, "routeDepict", steps, "routeSects", sects));
		}
		r.sort((x, y) -> Double.compare((Double) x.get("passTime"), (Double) y.get("passTime")));
		return r;
	}

	private static int nearestRoad(double lng, double lat) {
		List<String[]> roads = StubServer.rows("roads.txt");
		int best = 0;
		double d = Double.MAX_VALUE;
		for (int i = 0; i < roads.size(); i++) {
			for (double[] pt : points(roads.get(i)[5])) {
				if (StubServer.metres(lng, lat, pt[0], pt[1]) < d) {
					d = StubServer.metres(lng, lat, pt[0], pt[1]);
					best = i;
				}
			}
		}
		return best;
	}

	/** The traffic image for the asked time ("yyyy-MM-dd_HH:mm:ss", else now) and size; fetched by GET map/. */
	private static Object map(Map<String, String> p) {
		String time = arg(p, "time");
		int hour = time.matches(".*_\\d\\d:.*") ? Integer.parseInt(time.substring(time.indexOf('_') + 1,
				time.indexOf('_') + 3)) : StubServer.now().get(Calendar.HOUR_OF_DAY);
		for (String[] x : StubServer.rows("maps.txt")) {
			if (hour >= Integer.parseInt(x[0]) && hour < Integer.parseInt(x[1])) {
				return x[2] + "_" + (int) number(arg(p, "width"), 474) + "x" + (int) number(arg(p, "heigth"), 564) + ".png";
			}
		}
		return null;
	}

	/** GET map/<name>_<w>x<h>.png: a plain image of that name's colour. */
	static byte[] mapImage(String file) throws Exception {
		if (!file.matches("\\w+_\\d{1,3}x\\d{1,3}\\.png")) {
			return null;
		}
		String[] s = file.replace(".png", "").split("[_x]");
		for (String[] x : StubServer.rows("maps.txt")) {
			if (x[2].equals(s[0])) {
				return Info.png(Integer.parseInt(s[1]), Integer.parseInt(s[2]), Integer.parseInt(x[3], 16));
			}
		}
		return null;
	}
}
