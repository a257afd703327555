/* Stand-in for the backend's timetable services: `Airport` (data/flights.txt), `Railway` (data/trains.txt) and
 * `Passenger` (coaches from Xi'an, data/coaches.txt). Each daily timetable is laid on the asked date; what has
 * already happened (departures, delays, tickets sold) is worked out against the clock.
 */
package server;

import static server.StubServer.arg;
import static server.StubServer.obj;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Travel {
	private static final String NONE = "1970-01-01 00:00:00";

	static void register() {
		StubServer.ENDPOINTS.put("Airport", p -> timetable(p, "flights.txt", "airNO"));
		StubServer.ENDPOINTS.put("Railway", p -> timetable(p, "trains.txt", "trainNO"));
		StubServer.ENDPOINTS.put("Passenger", Travel::coaches);
	}

	/** The asked day (yyyyMMdd, else today) at hh:mm plus some days. */
	static Date at(String day, String hm, int days) {
		Calendar c = StubServer.now();
		try {
			c.setTime(new SimpleDateFormat("yyyyMMdd").parse(day));
		} catch (Exception e) {
			// not a date: today
		}
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, Bus.minutes(hm) + days * 24 * 60);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	static String text(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}

	static boolean matches(String have, String asked) {
		return !asked.isEmpty() && (have.contains(asked) || asked.contains(have));
	}

	/** Flights or trains: `sNo` by number, `ss` by the cities/stations of the route, on the asked date. */
	private static Object timetable(Map<String, String> p, String file, String numberKey) {
		boolean flight = file.startsWith("flights");
		String date = arg(p, "date");
		long now = StubServer.now().getTimeInMillis();
		List<Object> r = new ArrayList<>();
		for (String[] x : StubServer.rows(file)) {
			boolean hit = arg(p, "oper").equals("sNo") ? x[0].equalsIgnoreCase(arg(p, numberKey))
					: matches(x[flight ? 2 : 1], arg(p, "startSta")) && matches(x[flight ? 3 : 2], arg(p, "endSta"));
			if (!hit) {
				continue;
			}
			int later = Integer.parseInt(x[flight ? 6 : 5]);
			Date leave = at(date, x[flight ? 4 : 3], 0), arrive = at(date, x[flight ? 5 : 4], later);
			int late = Math.abs(x[0].hashCode()) % 60 - 15; // each flight or train keeps its own delay
			if (flight) {
				boolean cancel = late > 40;
				long left = leave.getTime() + late * 60000L, landed = arrive.getTime() + late * 60000L;
				r.add(obj("calSign", x[0], "acfType", x[1], "planStartTime", text(leave), "planArriveTime", text(arrive),
						"actualStartTime", !cancel && left <= now ? text(new Date(left)) : NONE,
						"actualArriveTime", !cancel && landed <= now ? text(new Date(landed)) : NONE,
						"cancel", cancel, "delay", late > 30 && !cancel, "stratCityName", x[2], "arriveCityName", x[3]));
			} else {
				r.add(obj("trainNO", x[0], "fromStat", x[1], "tostat", x[2], "planLeftTime", text(leave),
						"planArriveTime", text(arrive), "arriveDay", String.valueOf(later), "trainClass", x[6],
						"distance", Integer.parseInt(x[7]), "runStatus", leave.getTime() <= now ? -Math.max(0, late / 3) : 0));
			}
		}
		return r;
	}

	/** Coaches from Xi'an to the asked place (and station) on the asked date; seats sell in the last day. */
	private static Object coaches(Map<String, String> p) {
		long now = StubServer.now().getTimeInMillis();
		List<Object> r = new ArrayList<>();
		for (String[] x : StubServer.rows("coaches.txt")) {
			Date leave = at(arg(p, "date"), x[4], 0);
			if ((arg(p, "startSta").isEmpty() || matches("西安", arg(p, "startSta"))) && matches(x[2], arg(p, "endSta"))
					&& (arg(p, "platID").isEmpty() || arg(p, "platID").equals(x[0]))
					&& leave.getTime() > now - 86400000L) {
				int seats = Integer.parseInt(x[7]);
				double hours = Math.min(24, (leave.getTime() - now) / 3600000.0);
				int left = hours <= 0 ? 0 : (int) (seats * (0.2 + hours / 30));
				r.add(obj("classNum", x[3], "orderPlatName", x[1], "strArea", x[1], "strTime", x[4], "serviceLevel", x[5],
						"price", x[6], "totalTicket", x[7], "remainTicket", String.valueOf(left)));
			}
		}
		return r;
	}
}
