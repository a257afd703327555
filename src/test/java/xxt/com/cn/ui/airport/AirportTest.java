/*
 * Drives the airport screen from the main menu through flight searches answered by StubServer,
 * whose clock each test sets with Drive.clock and the @After method clears. Static helpers open
 * the screen, pick a city through the filtered city list, check the refusal dialog a search gives,
 * and read the rows and airline logos of a result screen. The tests check the input rules,
 * searches by route and by number, and a refresh that picks up later flight times. They also check
 * what the screen keeps when it is opened again.
 */
package xxt.com.cn.ui.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import server.StubServer;
import xxt.com.cn.R;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;

/** The flight jobs against the server stand-in, its clock at a fixed hour of today (the day the app asks for). */
@RunWith(RobolectricTestRunner.class)
public class AirportTest {

	@After
	public void resetClock() {
		// StubServer.clock is static, so clearing it keeps one test's fixed hour from reaching
		// other tests.
		StubServer.clock = null;
	}

	/**
	 * Each call starts the app afresh and taps the airport menu entry; Drive.next returns the
	 * screen that tap opened.
	 */
	static Airport openAirport() throws Exception {
		Activity main = AppStartTest.start().get(1);
		main.findViewById(R.id.menu_airport).performClick();
		return (Airport) Drive.next(main);
	}

	/** Taps a city field, types letters into the city list's box and picks the one city left. */
	static void pickCity(Airport airport, int field, String letters, String city) {
		airport.findViewById(field).performClick();
		ListView cities = (ListView) airport.findViewById(R.id.city_list);
		((EditText) airport.findViewById(R.id.search_input)).setText(letters);
		Drive.idle();
		// shown renders each text as " [text]", so the list text must begin with a space, a
		// bracket and the city; for 西安 that is the four-character prefix " [西安".
		assertEquals(" [" + city, AppStartTest.shown(cities).substring(0, city.length() + 2));
		// The typed letters must narrow the list to exactly one city, so the click on child 0
		// below can only pick that city.
		assertEquals(1, cities.getCount());
		cities.performItemClick(cities.getChildAt(0), 0, 0);
		assertEquals(city, ((TextView) airport.findViewById(field)).getText().toString());
	}

	static void searchRefused(Airport airport, String message) {
		Drive.tap(airport, "查询");
		// The refusal is a dialog read as title, message and close button in that order; closing
		// it leaves the airport screen ready for the next search.
		assertEquals(" [提示信息] [" + message + "] [关闭]", Drive.dialogText());
		Drive.tap(Drive.dialog().getWindow().getDecorView(), "关闭");
	}

	/** The rows the detail list shows. */
	static String rows(Activity detail) {
		ListView list = (ListView) detail.findViewById(R.id.flightList);
		// Lets pending work, such as the adapter filling the list, run before the list text is
		// read.
		Drive.idle();
		return AppStartTest.shown(list);
	}

	static int logo(Activity detail, int row) {
		ListView list = (ListView) detail.findViewById(R.id.flightList);
		// Compares logos by the drawable resource the row's icon was created from, so each airline
		// code maps to a resource id.
		return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.ico)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void flightsByRouteAndByNumber() throws Exception {
		// With StubServer's clock at 10:00 today, the second flight has no actual times yet; at
		// 16:00 below, it gains them.
		Drive.clock(10, 0);
		Airport airport = openAirport();
		searchRefused(airport, "请选择出发城市！");
		airport.findViewById(R.id.startCity).performClick();
		// Unfiltered, the city list holds 20 cities; the second test checks the same count after a
		// rejected filter.
		assertEquals(20, ((ListView) airport.findViewById(R.id.city_list)).getCount());
		pickCity(airport, R.id.startCity, "xa", "西安");
		searchRefused(airport, "请选择抵达城市！");
		pickCity(airport, R.id.arrCity, "xa", "西安");
		// Picking the same city at both ends is refused by the search button.
		searchRefused(airport, "出发和抵达不能选择一样城市！");
		pickCity(airport, R.id.arrCity, "bj", "北京");
		Drive.tap(airport, "查询");
		Activity detail = Drive.next(airport);
		assertEquals(" [西安] [→] [北京]", AppStartTest.shown(detail.findViewById(R.id.headerPanel)));
		assertEquals(" [CA1206] [西安] [北京] [A321] [07:30] [09:40] [07:48] [09:58] [晚点]"
				+ " [MU2101] [西安] [北京] [B737] [12:10] [14:15] [-] [-] [延班]", rows(detail));
		assertEquals(R.drawable.air_line_ca, logo(detail, 0));
		assertEquals(R.drawable.air_line_mu, logo(detail, 1));
		// After the clock moves and refresh is tapped, the new times do not show within the click,
		// so Drive.until polls until they appear.
		Drive.clock(16, 0);
		detail.findViewById(R.id.refreshbutton).performClick();
		assertTrue(Drive.until(() -> rows(detail).contains("12:43")));
		assertTrue(rows(detail).endsWith(" [MU2101] [西安] [北京] [B737] [12:10] [14:15] [12:43] [14:48] [延班]"));
		// by flight number
		Drive.tap(airport, "按航班号查询");
		searchRefused(airport, "请输入航班编号！");
		((EditText) airport.findViewById(R.id.flightNoInput)).setText("国航");
		// Chinese characters in the flight number are refused; the lowercase "cz3205" below is
		// accepted and shown upper-cased as CZ3205.
		searchRefused(airport, "抱歉，暂不支持中文和特殊字符查询");
		((EditText) airport.findViewById(R.id.flightNoInput)).setText("cz3205");
		Drive.tap(airport, "查询");
		Activity byNumber = Drive.next(airport);
		assertEquals(" [CZ3205] [广州] [西安] [A321] [13:10] [15:50] [-] [-] [取消]", rows(byNumber));
		// A search by number has no route header, so the arrow is nowhere on that result screen.
		assertTrue(!AppStartTest.shown(byNumber.getWindow().getDecorView()).contains("→"));
	}

	@Test
	public void pickUpAreaForGuangzhouArrivalsAStateAcrossNoonTheLastSearchKeptAndTheCityBox() throws Exception {
		// At 13:00, both the 11:45 arrival and the landing after noon checked below are already
		// reported.
		Drive.clock(13, 0);
		Airport airport = openAirport();
		pickCity(airport, R.id.startCity, "xa", "西安");
		pickCity(airport, R.id.arrCity, "gz", "广州");
		Drive.tap(airport, "查询");
		Activity detail = Drive.next(airport);
		// A Guangzhou arrival gets an extra pick-up area column, labelled by label_pick_area.
		assertEquals(" [CZ3206] [西安] [广州] [A321] [09:20] [11:45] [09:05] [11:30] [正点] [B区]", rows(detail));
		assertEquals("接机区", ((TextView) detail.findViewById(R.id.label_pick_area)).getText().toString());
		// planned to land 11:50, landed 12:13: late, though 12 o'clock reads as 0 on a 12-hour clock
		Drive.tap(airport, "按航班号查询");
		((EditText) airport.findViewById(R.id.flightNoInput)).setText("MU2165");
		Drive.tap(airport, "查询");
		assertEquals(" [MU2165] [上海] [西安] [A320] [09:35] [11:50] [09:58] [12:13] [晚点]", rows(Drive.next(airport)));
		// A fresh app start must bring back the last cities and flight number, which are checked
		// at the end.
		Airport again = openAirport();
		// the city box takes Chinese or letters only; back closes the city list, not the screen
		again.findViewById(R.id.startCity).performClick();
		((EditText) again.findViewById(R.id.search_input)).setText("x1");
		Drive.idle();
		// A digit in the city box gives the refusal dialog, and the list stays at all 20 cities.
		assertEquals(" [对不起] [只支持中文和拼音查询] [关闭]", Drive.dialogText());
		assertEquals(20, ((ListView) again.findViewById(R.id.city_list)).getCount());
		// Back is sent straight to onKeyDown; while the city list is open, it hides city_layout
		// and leaves the activity running.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, again.findViewById(R.id.city_layout).getVisibility());
		assertTrue(!again.isFinishing());
		assertEquals("西安", ((TextView) again.findViewById(R.id.startCity)).getText().toString());
		assertEquals("广州", ((TextView) again.findViewById(R.id.arrCity)).getText().toString());
		assertEquals("MU2165", ((TextView) again.findViewById(R.id.flightNoInput)).getText().toString());
	}
}
