package app.com.cn.ui.subway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import app.model.LineDetail;
import app.model.ScheduleEntry;
import app.model.Station;
import app.model.TransitLine;

/**
 * The route search's four stages on a chain of lines L7-L1-L2-L3-L4-L8 that cross at X17, X12, X23, X34 and X48,
 * beside a pair L5-L6 crossing at X56 that no change reaches; L1 and L2 also end at Y1 and Y2, where the branches
 * L12 and L11 cross them. Apart from these, L9 runs P-Q and L14 Q-U, where P is also on L10 and L13, Q on L15 and U
 * on L16 and L17, so each of P, Q and U is on three lines.
 */
public class RouteIndexTest {
	/**
	 * Row i is line code i + 1, so the first row is L1. Each row lists its stations in line order.
	 */
	private static final String[][] LINES = { { "X17", "a1", "a2", "X12", "a4", "Y1" }, { "X12", "b2", "X23", "b4", "Y2" },
			{ "X23", "c2", "X34", "c4" }, { "X34", "d2", "d3", "X48" }, { "e1", "X56" }, { "X56", "f2" }, { "h1", "X17" },
			{ "X48", "g2" }, { "P", "i2", "Q" }, { "P", "j2" }, { "k1", "Y2" }, { "Y1", "m2" }, { "P", "n2" },
			{ "Q", "o2", "U" }, { "Q", "p2" }, { "U", "q2" }, { "U", "r2" } };
	/**
	 * Each row is a crossing station followed by the two line codes that meet there. P, Q and U
	 * list only two of their three pairs.
	 */
	private static final String[][] CROSSES = { { "X12", "1", "2" }, { "X23", "2", "3" }, { "X34", "3", "4" },
			{ "X56", "5", "6" }, { "X17", "1", "7" }, { "X48", "4", "8" }, { "Y1", "1", "12" }, { "Y2", "11", "2" },
			{ "P", "10", "13" }, { "P", "10", "9" }, { "Q", "9", "14" }, { "Q", "9", "15" }, { "U", "14", "16" },
			{ "U", "14", "17" } };

	private static List stations() {
		List stations = new ArrayList();
		for (int line = 0; line < LINES.length; line++)
			for (int order = 1; order <= LINES[line].length; order++) {
				Station station = new Station();
				station.setLineNum(String.valueOf(line + 1));
				station.setStationName(LINES[line][order - 1]);
				// order counts from 1 within the line. Positions sit on a 40-unit grid, with x set
				// by order and y by row.
				station.setOrder(order);
				station.setPosX(order * 40);
				station.setPosY(line * 40);
				stations.add(station);
			}
		return stations;
	}

	private static RouteIndex network() {
		HashMap names = new HashMap();
		List lines = new ArrayList();
		for (int line = 1; line <= LINES.length; line++) {
			names.put(String.valueOf(line), "L" + line);
			TransitLine transitLine = new TransitLine();
			transitLine.setLineName("L" + line);
			transitLine.setLineCode(String.valueOf(line));
			lines.add(transitLine);
		}
		List crosses = new ArrayList();
		for (String[] row : CROSSES) {
			ScheduleEntry cross = new ScheduleEntry();
			cross.setStart(row[0]);
			cross.setEnd(row[1]);
			cross.setPeriod(row[2]);
			crosses.add(cross);
		}
		// Built anew on each call, so no test sees another test's index.
		return new RouteIndex(names, stations(), crosses, lines, stations());
	}

	private static void assertRoute(String from, String to, int changes, int count, String lines, String path) {
		LineDetail route = network().findRoute(from, to);
		String at = from + "->" + to;
		// level is the number of changes, count the stops travelled, and remark the lines used.
		// Worked: a1 to b4 has 7 path entries over 2 lines, so count is 7 - 2 = 5.
		assertEquals(at, changes, route.getLevel());
		assertEquals(at, count, route.getCount());
		assertEquals(at, lines, route.getRemark());
		StringBuilder stops = new StringBuilder();
		for (Object stop : route.getLine().getStations())
			stops.append(stops.length() == 0 ? "" : " ").append(((Station) stop).getStationName());
		assertEquals(at, path, stops.toString());
	}

	@Test
	public void findsTheRouteWithFewestChanges() {
		assertRoute("a1", "a4", 0, 3, "L1", "a1 a2 X12 a4");
		// Riding against line order lists the stations in reverse.
		assertRoute("b4", "X12", 0, 3, "L2", "b4 X23 b2 X12");
		// A change station shows twice in the path: X12 ends the L1 leg and starts the L2 leg.
		assertRoute("a1", "b4", 1, 5, "L1,L2", "a1 a2 X12 X12 b2 X23 b4");
		assertRoute("X12", "X34", 1, 4, "L2,L3", "X12 b2 X23 X23 c2 X34");
		assertRoute("a1", "c4", 2, 7, "L1,L2,L3", "a1 a2 X12 X12 b2 X23 X23 c2 X34 c4");
		assertRoute("X12", "d3", 2, 6, "L2,L3,L4", "X12 b2 X23 X23 c2 X34 X34 d2 d3");
		assertRoute("a1", "d3", 3, 8, "L1,L2,L3,L4", "a1 a2 X12 X12 b2 X23 X23 c2 X34 X34 d2 d3");
		assertRoute("d3", "a1", 3, 8, "L4,L3,L2,L1", "d3 d2 X34 X34 c2 X23 X23 b2 X12 X12 a2 a1");
		// X17 and X48 also lie on L7 and L8, yet the route stays on L1 to L4.
		assertRoute("X17", "X48", 3, 10, "L1,L2,L3,L4", "X17 a1 a2 X12 X12 b2 X23 X23 c2 X34 X34 d2 d3 X48");
	}

	@Test
	public void stationsOnThreeLinesShareTheirThirdLine() {
		assertRoute("P", "Q", 0, 2, "L9", "P i2 Q");
		assertRoute("Q", "P", 0, 2, "L9", "Q i2 P");
		assertRoute("P", "U", 1, 4, "L9,L14", "P i2 Q Q o2 U");
		assertRoute("U", "P", 1, 4, "L14,L9", "U o2 Q Q i2 P");
	}

	@Test
	public void lineCodesOfDifferentLengthKeepTheirCrossings() {
		// the pairs 1-12 and 11-2 both read "112" when their codes are joined plainly
		assertRoute("k1", "b4", 1, 2, "L11,L2", "k1 Y2 Y2 b4");
		assertRoute("m2", "a4", 1, 2, "L12,L1", "m2 Y1 Y1 a4");
	}

	@Test
	public void noRouteBetweenUnjoinedLines() {
		// L5 and L6 cross only each other, so findRoute returns null rather than a route.
		assertNull(network().findRoute("a1", "f2"));
		assertNull(network().findRoute("X12", "X56"));
	}
}
