/*
 * Drives the road-traffic, route-planning and favourites screens from the main page through
 * Robolectric, the way a user would, and checks what each screen shows. The static helpers carry
 * each step: fromMain opens a screen from a main-page menu entry, search fills a field through its
 * search screen, and pickOnMap picks a point with touches on the map. Checks on the map work in
 * screen pixels, through drawn, centredOn and marked. Each step runs the main looper before its
 * check, so a helper can only read a screen after its posted work has run.
 */
package com.cn.ui.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xxt.com.cn.ui.Drive.next;
import static xxt.com.cn.ui.Drive.open;
import static xxt.com.cn.ui.Drive.until;
import static xxt.com.cn.ui.Drive.shown;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import server.StubServer;
import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.OverlayLayer;
import xxt.com.cn.basic.RouteParser;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.map.NmapItemOverlay;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;
import xxt.com.cn.ui.MapRouteLine;
import xxt.com.cn.ui.RouteData;
import xxt.com.cn.ui.travel.Travel;

/** The road-traffic jobs, driven from the main page as a user would. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {

	/**
	 * Clears the clock that some tests fix on the stub server, so that the next test runs against
	 * the real time again.
	 */
	@After
	public void resetClock() {
		StubServer.clock = null;
	}

	/**
	 * Holds the main page from the latest fromMain call, so that a test can reopen a screen from
	 * its menu later.
	 */
	static Activity main;

	static Activity fromMain(int menu) throws Exception {
		// The second screen that start reaches is the main page, which is why index 1 is taken.
		main = AppStartTest.start().get(1);
		// The click only asks for the next activity; next then finds that intent and builds the
		// activity from it.
		main.findViewById(menu).performClick();
		return next(main);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Picks item i of the list dialog shown (ChoiceDialog or a picker). */
	static void choose(int i) {
		// Clicks the row of the latest alert dialog and then runs what the click posted, so the
		// host already shows the choice when this returns.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
		idle();
	}

	static String toast() {
		// The looper runs first, because a toast that a click posted only shows once the looper
		// has run.
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	static String alert() {
		idle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Touches the host's field, types the name into the search screen that opens and picks row `row` (an empty name
	 * lists the places or roads picked before); the result goes back to the host. Returns the rows seen.
	 */
	static String search(Activity host, int field, String name, int row) throws Exception {
		// A touch on the field, not a click, opens the search screen, so a down event is
		// dispatched at a point inside the field.
		Drive.touch(host.findViewById(field), MotionEvent.ACTION_DOWN, 5, 5);
		Intent sent = AppStartTest.nextStarted(host);
		Activity edit = open(sent);
		ListView list = (ListView) edit.findViewById(R.id.traffic_header_search_result);
		// Keeps the adapter that was there before typing, so the wait below goes on until the
		// filtered results have replaced it.
		Object collected = list.getAdapter();
		if (!name.isEmpty())
			((TextView) edit.findViewById(R.id.traffic_header_search_input)).setText(name);
		// When a name is typed, the wait needs a new adapter with more than `row` rows; when the
		// name is empty, the saved list already there is enough.
		assertTrue(until(() -> (name.isEmpty() || list.getAdapter() != collected) && list.getAdapter().getCount() > row));
		String rows = AppStartTest.shown(list);
		list.performItemClick(null, row, row);
		// Both screens were built apart, so the search screen's result is handed to the host by
		// hand through the intent that started it.
		shadowOf(host).receiveResult(sent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		idle();
		return rows;
	}

	/** Picks a point on the map: a long press at (x, y), then a tap on the marker that it drops. */
	static NgeoPoint pickOnMap(BasicMapActivity host, int x, int y) {
		View map = host.findViewById(R.id.basic_mapView);
		Drive.touch(map, MotionEvent.ACTION_DOWN, x, y);
		// Holding the press for 800 ms before lifting it makes it a long press, and the long press
		// drops the marker.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		Drive.touch(map, MotionEvent.ACTION_UP, x, y);
		idle();
		NmapItemOverlay marker = null;
		// The marker layer is found by its class's simple name, and the last match wins when there
		// are several.
		for (Object overlay : host.getMapView().getOverlays())
			if (overlay.getClass().getSimpleName().equals("SelectedPointOverlay"))
				marker = (NmapItemOverlay) overlay;
		// The point is copied from the marker's first item. This is the point that the pick hands
		// back, whatever (x, y) was pressed.
		NgeoPoint picked = new NgeoPoint(marker.getItemCopy(0).getPoint());
		Point p = host.getMapView().getProjection().toScreen(picked, new Point());
		// The tap goes 3 pixels above the marker's point, a spot that still falls on the marker,
		// and the tap on the marker confirms the pick.
		Drive.touch(map, MotionEvent.ACTION_DOWN, p.x, p.y - 3);
		Drive.touch(map, MotionEvent.ACTION_UP, p.x, p.y - 3);
		idle();
		return picked;
	}

	/** The title of the place that the map's marker layer shows, null when none. */
	static String marked(BasicMapActivity host) {
		for (Object overlay : host.getMapView().getOverlays())
			if (overlay instanceof OverlayLayer && ((OverlayLayer) overlay).size() > 0)
				return ((xxt.com.cn.map.NmapOverlayItem) ((OverlayLayer) overlay).getItemCopy(0)).getTitle();
		return null;
	}

	/** Whether the map shows something (not its background) dy pixels below the point. */
	static boolean drawn(BasicMapActivity host, NgeoPoint at, int dy) {
		View map = host.findViewById(R.id.basic_mapView);
		// Draws the whole map view into an ARGB bitmap, so that pixels can be read back at screen
		// positions.
		Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		map.draw(new Canvas(shot));
		Point p = host.getMapView().getProjection().toScreen(at, new Point());
		// The pixel at (1, 1) stands for the background. A negative dy samples above the point, so
		// -7 reads the pixel 7 pixels up.
		return shot.getPixel(p.x, p.y + dy) != shot.getPixel(1, 1);
	}

	static boolean centredOn(BasicMapActivity host, NgeoPoint at) {
		View map = host.findViewById(R.id.basic_mapView);
		Point p = host.getMapView().getProjection().toScreen(at, new Point());
		// The map counts as centred when the point falls within 2 pixels of the view's middle on
		// both axes.
		return Math.abs(p.x - map.getWidth() / 2) <= 2 && Math.abs(p.y - map.getHeight() / 2) <= 2;
	}

	static NgeoPoint point(double lng, double lat) {
		// Takes longitude first, as map coordinates are usually written, and hands them to
		// NgeoPoint as latitude then longitude.
		return new NgeoPoint(lat, lng);
	}

	/** The colour of the stand-in's traffic image for an hour (data/maps.txt). */
	static int colourAt(int hour) throws Exception {
		for (String[] x : Drive.data("maps.txt"))
			if (hour >= Integer.parseInt(x[0]) && hour < Integer.parseInt(x[1]))
				return 0xff000000 | Integer.parseInt(x[3], 16);
		return 0;
	}

	static int imageColour(android.widget.ImageView view) {
		Bitmap image = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// Reads the middle pixel of the image, taking the image as one plain colour.
		return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
	}

	static String hourText(Calendar c) {
		return new SimpleDateFormat("yyyy-MM-dd EEEE HH:mm").format(c.getTime());
	}

	/** The current hour moved by the given hours. */
	static Calendar hoursFromNow(int hours) {
		Calendar c = Calendar.getInstance();
		// Cuts the time down to the whole hour before moving it, so at 14:37 hoursFromNow(-6)
		// gives 08:00:00.000, which matches the minute-precise titles.
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.HOUR_OF_DAY, hours);
		return c;
	}

	/** Waits for the history or forecast screen to show the given time (its image loaded) and returns its buttons' states. */
	static String timeline(Activity tab, Calendar at) throws Exception {
		// Waits until both the title shows the expected hour and an image is set. Either one alone
		// could still belong to the time shown before.
		assertTrue(hourText(at), until(() -> text(tab, R.id.traffic_title).equals(hourText(at))
				&& ((android.widget.ImageView) tab.findViewById(R.id.traffic_image)).getDrawable() != null));
		// The image must carry the colour that the stub data gives for that hour, which proves it
		// is the image for that time and not the one before.
		assertEquals(colourAt(at.get(Calendar.HOUR_OF_DAY)), imageColour((android.widget.ImageView) tab.findViewById(R.id.traffic_image)));
		String states = "";
		// Gives one sign per button, in the order back a day, back an hour, forward an hour,
		// forward a day, with + for enabled. So "++--" means only the back buttons work.
		for (int id : new int[] { R.id.traffic_pre_day, R.id.traffic_pre_hour, R.id.traffic_next_hour, R.id.traffic_next_day })
			states += tab.findViewById(id).isEnabled() ? "+" : "-";
		return states;
	}

	@Test
	public void trafficTabsShowDiagramHistoryForecastAndRanking() throws Exception {
		// Fixes the stub server's clock at 8:30 in the morning, so the ranking below shows a
		// morning peak.
		StubServer.clock = new Date(126, 2, 2, 8, 30);
		Traffic traffic = (Traffic) fromMain(R.id.menu_traffic);

		// the diagram for now, refreshed
		Drive.tap(traffic, "路况简图");
		TabDiagram diagram = (TabDiagram) next(traffic);
		assertTrue(until(() -> diagram.diagramView.getDrawable() != null));
		Calendar stamp = Calendar.getInstance();
		// The title is parsed back with the same pattern that hourText uses. The diagram must be
		// within two minutes of the real time, not of the server clock that was fixed above.
		stamp.setTime(new SimpleDateFormat("yyyy-MM-dd EEEE HH:mm").parse(text(diagram, R.id.traffic_title)));
		assertTrue(Math.abs(stamp.getTimeInMillis() - System.currentTimeMillis()) < 120000);
		assertEquals(colourAt(stamp.get(Calendar.HOUR_OF_DAY)), imageColour(diagram.diagramView));
		// Keeps the first image, so that the refresh can be shown to set a new drawable object.
		Object first = diagram.diagramView.getDrawable();
		Drive.tap(diagram, "刷新");
		assertTrue(until(() -> diagram.diagramView.getDrawable() != first));

		// history: from 6 hours ago back to 6 days before that, by day and hour, or picked
		Drive.tap(traffic, "历史路况");
		TabHistory history = (TabHistory) next(traffic);
		// History opens 6 hours back, with the forward buttons disabled there.
		assertEquals("++--", timeline(history, hoursFromNow(-6)));
		Drive.tap(history, "前一小时");
		assertEquals("+++-", timeline(history, hoursFromNow(-7)));
		for (int day = 1; day <= 5; day++) {
			Drive.tap(history, "前一天");
			// Starting 7 hours back, five day steps reach 127 hours back. One more day would give
			// 151, past the limit of 150 hours, so only at day 5 is the back-a-day button
			// disabled.
			assertEquals(day < 5 ? "++++" : "-+++", timeline(history, hoursFromNow(-7 - 24 * day)));
		}
		tap(history, R.id.traffic_select_time);
		choose(0);
		tap(history, R.id.traffic_select_date);
		choose(5);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Builds midnight six days back, since hour row 0 and date row 5 were chosen above.
		Calendar picked = hoursFromNow(0);
		picked.set(Calendar.HOUR_OF_DAY, 0);
		picked.add(Calendar.DAY_OF_MONTH, -6);
		Calendar limit = hoursFromNow(-150);
		// The expected view depends on the hour now. At 14:00 the limit of 150 hours back is 08:00
		// six days back, so the clamped limit is shown with "--++". At 04:00 the limit is 22:00
		// seven days back, so midnight is shown with "-+++".
		assertEquals(picked.after(limit) ? "-+++" : "--++", timeline(history, picked.after(limit) ? picked : limit));

		// forecast: from 6 hours ahead on to 6 days after that
		Drive.tap(traffic, "路况预测");
		TabForecast forecast = (TabForecast) next(traffic);
		// Forecast opens 6 hours ahead, with the back buttons disabled, and one day on it still
		// has back a day disabled.
		assertEquals("--++", timeline(forecast, hoursFromNow(6)));
		Drive.tap(forecast, "后一天");
		assertEquals("-+++", timeline(forecast, hoursFromNow(30)));
		tap(forecast, R.id.traffic_select_date);
		choose(5);
		tap(forecast, R.id.traffic_select_time);
		choose(23);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Builds 23:00 six days ahead. If that passes the limit of 150 hours ahead, the hour is
		// clamped to the limit's hour, and on the limit both forward buttons are disabled.
		picked = hoursFromNow(0);
		picked.add(Calendar.DAY_OF_MONTH, 6);
		picked.set(Calendar.HOUR_OF_DAY, 23);
		limit = hoursFromNow(150);
		if (picked.after(limit))
			picked.set(Calendar.HOUR_OF_DAY, limit.get(Calendar.HOUR_OF_DAY));
		assertEquals(picked.equals(limit) ? "++--" : "+++-", timeline(forecast, picked));

		// the slow roads now (a morning peak), slowest first; one of them looked up and shown on the map
		Drive.tap(traffic, "拥堵排行");
		Intent sent = AppStartTest.nextStarted(traffic);
		TabRanking ranking = (TabRanking) open(sent);
		assertTrue(until(() -> ranking.rankingList.getAdapter() != null));
		idle();
		String rows = AppStartTest.shown(ranking.rankingList);
		double last = 0;
		// The rows run together as " [a] [b] ...", so splitting on "] [" yields each text. Only
		// the texts ending in km/h are speeds, and these must rise from row to row and stay below
		// 40.
		for (String speed : rows.split("\\] \\[")) {
			if (speed.endsWith(" km/h")) {
				double v = Double.parseDouble(speed.replace(" km/h", ""));
				assertTrue(rows, v >= last && v < 40);
				last = v;
			}
		}
		// The slowest road comes first; this row is the one tapped below.
		assertTrue(rows, rows.startsWith(" [东大街(钟楼—东门)]"));
		ranking.rankingList.performItemClick(null, 0, 0);
		assertTrue(ranking.infoDialog.isShowing());
		assertTrue(AppStartTest.shown(ranking.infoDialog.getWindow().getDecorView()).contains("起点：南北大街\n终点：东门"));
		ranking.infoDialog.findViewById(R.id.confirm_positive).performClick();
		assertTrue(until(() -> ranking.isFinishing()));
		// The ranking screen was built apart from Traffic, so its result is handed back by hand,
		// and Traffic then fills the road field and marks it on the map.
		shadowOf(traffic).receiveResult(sent, shadowOf(ranking).getResultCode(), shadowOf(ranking).getResultIntent());
		idle();
		assertEquals("东大街", text(traffic, R.id.roadInput));
		assertEquals("东大街", marked(traffic));
		// A point on that road must be drawn 7 pixels above where it projects.
		assertTrue(drawn(traffic, point(108.9515, 34.2611), -7));
	}

	@Test
	public void roadSearchHighlightsTheRoad() throws Exception {
		Traffic traffic = (Traffic) fromMain(R.id.menu_traffic);
		assertEquals(" [东大街] [西大街] [南大街] [北大街]", search(traffic, R.id.roadInput, "大街", 1));
		assertEquals("西大街", text(traffic, R.id.roadInput));
		// the road's stretch drawn on the map, with the map fitted to it
		assertTrue(drawn(traffic, point(108.9385, 34.2610), -7));
		// A point about 0.003 degrees further north stays blank, which shows that only the road's
		// stretch is drawn.
		assertFalse(drawn(traffic, point(108.9385, 34.2640), -7));
		// Moves the map away first, so the pixel check after the clear button can only pass if
		// that button fits the map to the road again.
		traffic.getMapView().getController().setCenter(point(108.80, 34.40));
		tap(traffic, R.id.clearButton);
		assertTrue(drawn(traffic, point(108.9385, 34.2610), -7));
		// roads picked before are listed when the name is empty, the newest first
		search(traffic, R.id.roadInput, "北大街", 0);
		// The list shows the newest road first: the road picked second is listed before the one
		// picked first.
		assertEquals(" [北大街] [西大街]", search(traffic, R.id.roadInput, "", 1));
		assertEquals("西大街", text(traffic, R.id.roadInput));
	}

	@Test
	public void placeSearchMarksThePlace() throws Exception {
		Traffic traffic = (Traffic) fromMain(R.id.menu_traffic);
		tap(traffic, R.id.idv_cityservce);
		assertEquals(View.VISIBLE, traffic.findViewById(R.id.r2_map).getVisibility());
		assertEquals(" [大雁塔] [雁塔区雁塔路南段]", search(traffic, R.id.placeInput, "大雁塔", 0));
		assertEquals("大雁塔", text(traffic, R.id.placeInput));
		assertEquals("大雁塔", marked(traffic));
		// Picking a place both marks it and centres the map on it.
		assertTrue(centredOn(traffic, point(108.9640, 34.2190)));
		// my position, from the menu
		tap(traffic, R.id.placeOpenMenu);
		choose(0);
		assertEquals("我的位置", text(traffic, R.id.placeInput));
		// Choosing the menu's first row puts the name shown into the field and centres on the GPS
		// locator's last point.
		assertTrue(centredOn(traffic, xxt.com.cn.basic.gps.GpsLocator.getLastPoint()));
		// the places picked before are listed when the name is empty
		assertEquals(" [大雁塔] [雁塔区雁塔路南段]", search(traffic, R.id.placeInput, "", 0));
		assertTrue(centredOn(traffic, point(108.9640, 34.2190)));
	}

	@Test
	public void travelRouteFromPlacesToTwoRoutesDrawnOnTheMap() throws Exception {
		Travel travel = (Travel) fromMain(R.id.menu_travel);
		// 最短时间 (route 1) is the quicker route
		Drive.clock(8, 0);
		search(travel, R.id.et_start, "回民街", 0);
		search(travel, R.id.et_end, "大唐芙蓉园", 0);
		tap(travel, R.id.idv_search);
		Intent routes = AppStartTest.nextStarted(travel);
		// Route 1, the shortest time, must not take longer than route 2.
		assertTrue(Double.parseDouble(routes.getStringExtra("totalTime1"))
				<= Double.parseDouble(routes.getStringExtra("totalTime2")));
		search(travel, R.id.et_start, "钟楼", 0);
		tap(travel, R.id.idv_switch);
		choose(1);
		// Picks the end point on the map. The returned point is checked later against the start
		// coordinates that are sent.
		NgeoPoint picked = pickOnMap(travel, 300, 100);
		assertEquals("在地图上选点", text(travel, R.id.et_end));
		tap(travel, R.id.idv_reverse);
		assertEquals("在地图上选点", text(travel, R.id.et_start));
		assertEquals("钟楼", text(travel, R.id.et_end));
		tap(travel, R.id.idv_search);
		Intent sent = AppStartTest.nextStarted(travel);
		TravelDetial detail = (TravelDetial) open(sent);
		// After the ends are swapped, the point picked on the map is the start. It is sent as
		// longitude;latitude text, and the fixed end is sent as its stored coordinates.
		assertEquals(picked.joinLngLatText(";"), sent.getStringExtra("startGPS"));
		assertEquals("108.947;34.261", sent.getStringExtra("endGps"));
		idle();
		String route1 = shown(detail);
		assertTrue(route1, route1.matches(".* \\[在地图上选点\\] \\[钟楼\\] \\[\\d+\\.\\d分钟 / \\d+\\.\\d公里\\] \\[在地图上选点\\]"
				+ " \\[从起点,进入\\S+,向[东西南北]行驶\\d+米\\] \\[[左右]转,进入\\S+,向[东西南北]行驶\\d+米,到达终点\\] \\[钟楼\\] .*"));
		detail.rightTab.performClick();
		idle();
		String route2 = shown(detail);
		assertTrue(route2, route2.matches(".* \\[从起点,进入\\S+,向[东西南北]行驶\\d+米\\] \\[[左右]转,进入\\S+,向[东西南北]行驶\\d+米,到达终点\\] .*"));
		// the route on the map
		Drive.tap(detail, "查看地图");
		MapRouteLine line = (MapRouteLine) next(detail);
		List track = RouteParser.parse(RouteData.encryptData[0]);
		NgeoPoint a = (NgeoPoint) track.get(0), b = (NgeoPoint) track.get(1);
		// Takes the point a quarter of the way from the first track point to the second, weighted
		// 3:1 in E6 units. A pixel there must be drawn, which shows the route line and not only
		// its end markers.
		NgeoPoint quarter = new NgeoPoint((3 * a.getLatitudeE6() + b.getLatitudeE6()) / 4, (3 * a.getLongitudeE6() + b.getLongitudeE6()) / 4);
		assertTrue(centredOn(line, a));
		assertTrue(drawn(line, quarter, 0));
		// a step picked: its route drawn on the travel map
		((ListView) detail.findViewById(R.id.ul_traffics)).performItemClick(null, 1, 1);
		shadowOf(travel).receiveResult(sent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		idle();
		// Picking a step hides the travel search panel and draws the route on the travel map
		// itself.
		assertEquals(View.GONE, travel.findViewById(R.id.rl_search).getVisibility());
		assertTrue(drawn(travel, quarter, 0));
	}

	@Test
	public void favouritesReopenTheTrafficScreens() throws Exception {
		Traffic traffic = (Traffic) fromMain(R.id.menu_traffic);
		// a road
		search(traffic, R.id.roadInput, "东大街", 0);
		tap(traffic, R.id.favoriteButton);
		assertEquals("新增收藏记录", toast());
		tap(traffic, R.id.favoriteButton);
		assertEquals("收藏记录已存在...", toast());
		search(traffic, R.id.roadInput, "西大街", 0);
		tap(traffic, R.id.menuButton);
		choose(0);
		Activity favorites = next(traffic);
		// Opening favourites from the menu finishes the Traffic screen, which is why a new Traffic
		// is taken from the favourites screen.
		assertTrue(traffic.isFinishing());
		assertEquals(" [东大街]", AppStartTest.shown(favorites.findViewById(R.id.data_list)));
		((ListView) favorites.findViewById(R.id.data_list)).getChildAt(0).findViewById(R.id.btn_delete).performClick();
		traffic = (Traffic) next(favorites);
		assertEquals("东大街", text(traffic, R.id.roadInput));
		assertTrue(drawn(traffic, point(108.9515, 34.2611), -7));
		// a place
		tap(traffic, R.id.idv_cityservce);
		search(traffic, R.id.placeInput, "钟楼", 0);
		tap(traffic, R.id.placeFavorite);
		assertEquals("新增收藏记录", toast());
		tap(traffic, R.id.placeOpenMenu);
		choose(1);
		favorites = next(traffic);
		assertEquals(" [钟楼] [碑林区东西南北大街交汇处]", AppStartTest.shown(favorites.findViewById(R.id.data_list)));
		((ListView) favorites.findViewById(R.id.data_list)).getChildAt(0).findViewById(R.id.btn_delete).performClick();
		traffic = (Traffic) next(favorites);
		assertEquals("钟楼", text(traffic, R.id.placeInput));
		assertEquals(View.VISIBLE, traffic.findViewById(R.id.r2_map).getVisibility());
		assertTrue(centredOn(traffic, point(108.947, 34.261)));
		// the saved place as a route's start
		tap(traffic, R.id.idv_poi);
		tap(traffic, R.id.idv_star);
		choose(2);
		favorites = next(traffic);
		((ListView) favorites.findViewById(R.id.data_list)).getChildAt(0).findViewById(R.id.btn_delete).performClick();
		traffic = (Traffic) next(favorites);
		assertEquals(View.VISIBLE, traffic.findViewById(R.id.rl_search).getVisibility());
		assertEquals("钟楼", text(traffic, R.id.et_start));
		// a route
		search(traffic, R.id.et_end, "大雁塔", 0);
		tap(traffic, R.id.idv_search);
		TravelDetial detail = (TravelDetial) next(traffic);
		idle();
		String route = shown(detail);
		tap(detail, R.id.ib_collect);
		assertEquals("新增收藏记录", toast());
		// The main page kept in the static field opens favourites directly, to show saved routes
		// under their own tab.
		main.findViewById(R.id.menu_favorite).performClick();
		favorites = next(main);
		Drive.tap(favorites, "出行规划");
		assertEquals(" [钟楼--大雁塔]", AppStartTest.shown(favorites.findViewById(R.id.data_list)));
		((ListView) favorites.findViewById(R.id.data_list)).getChildAt(0).findViewById(R.id.btn_delete).performClick();
		Travel travel = (Travel) next(favorites);
		assertEquals("钟楼", text(travel, R.id.et_start));
		detail = (TravelDetial) next(travel);
		idle();
		// The route reopened from favourites must show exactly the same texts as when it was
		// saved.
		assertEquals(route, shown(detail));
	}

	@Test
	public void routeSearchChecksItsEndsAndKeepsThem() throws Exception {
		Travel travel = (Travel) fromMain(R.id.menu_travel);
		tap(travel, R.id.idv_search);
		assertEquals("请输入目的地", toast());
		tap(travel, R.id.idv_switch);
		choose(0);
		assertEquals("我的位置", text(travel, R.id.et_end));
		tap(travel, R.id.idv_search);
		assertEquals("请输入起始地", toast());
		tap(travel, R.id.idv_star);
		choose(0);
		tap(travel, R.id.idv_search);
		assertEquals("起始地和目的地相同，请重新输入", toast());
		// Each rejected search only shows a toast, and no activity is started.
		assertEquals(null, AppStartTest.nextStarted(travel));
		// the shortest distance: the detail opens on route 2
		search(travel, R.id.et_start, "钟楼", 0);
		tap(travel, R.id.idv_star_end);
		tap(travel, R.id.idv_search);
		Intent sent = AppStartTest.nextStarted(travel);
		TravelDetial detail = (TravelDetial) open(sent);
		// The shortest-distance choice makes the detail open on route 2, and its header joins
		// route 2's time and distance.
		assertEquals(sent.getStringExtra("totalTime2") + "分钟 / " + sent.getStringExtra("dis2"), text(detail, R.id.tv_collecteTime));
		assertFalse(sent.getStringExtra("route1").equals(sent.getStringExtra("route2")));
		tap(detail, R.id.ib_collect);
		tap(detail, R.id.ib_collect);
		assertEquals("收藏记录已存在...", toast());
		// the ends are kept for the next time
		main.findViewById(R.id.menu_travel).performClick();
		Travel again = (Travel) next(main);
		assertEquals("钟楼", text(again, R.id.et_start));
		assertEquals("我的位置", text(again, R.id.et_end));
		tap(again, R.id.idv_search);
		Intent resent = AppStartTest.nextStarted(again);
		// The kept ends give the same coordinates and route as before, so both the names and the
		// points are stored.
		assertEquals(sent.getStringExtra("startGPS"), resent.getStringExtra("startGPS"));
		assertEquals(sent.getStringExtra("endGps"), resent.getStringExtra("endGps"));
		assertEquals(sent.getStringExtra("route1"), resent.getStringExtra("route1"));
		// a name with a comma is kept whole, with its point, and listed so among the places picked before
		search(again, R.id.et_start, "曲江池", 0);
		tap(again, R.id.idv_search);
		String from = AppStartTest.nextStarted(again).getStringExtra("startGPS");
		main.findViewById(R.id.menu_travel).performClick();
		Travel third = (Travel) next(main);
		// The whole name with its comma comes back, so whatever keeps the ends must not split at
		// the comma.
		assertEquals("曲江池,南湖", text(third, R.id.et_start));
		tap(third, R.id.idv_search);
		assertEquals(from, AppStartTest.nextStarted(third).getStringExtra("startGPS"));
		// Among the places picked before, the name with a comma is listed as one row, followed by
		// its address and then the earlier start.
		assertTrue(search(third, R.id.et_start, "", 0).startsWith(" [曲江池,南湖] [雁塔区曲江池东路] [钟楼]"));
		assertEquals("曲江池,南湖", text(third, R.id.et_start));
	}

	@Test
	public void pagerScrollsToThePagePicked() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ScrollPage pager = new ScrollPage(host, null);
		for (int i = 0; i < 3; i++)
			pager.addView(new View(host));
		host.setContentView(pager);
		Drive.idle();
		// Selects the third page directly, then lets one second of scrolling run before the
		// scroller settles in computeScroll.
		pager.onIndexSelected(2); // as its third page dot does
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll();
		assertTrue(pager.getWidth() > 0);
		// Page 2 of equal-width pages lies two widths from the left edge.
		assertEquals(2 * pager.getWidth(), pager.getScrollX());
	}

	@Test
	public void searchesCheckTheirInputAndTrafficKeepsTheLastRoadAndPlace() throws Exception {
		Traffic traffic = (Traffic) fromMain(R.id.menu_traffic);
		tap(traffic, R.id.clearButton);
		// Clearing with an empty road field gives an alert and no search.
		assertEquals("请输入查询内容。", alert());
		tap(traffic, R.id.favoriteButton);
		assertEquals("没有可收藏的道路", alert());
		tap(traffic, R.id.idv_cityservce);
		tap(traffic, R.id.placeFavorite);
		assertEquals("没有可收藏的地点", alert());
		Drive.touch(traffic.findViewById(R.id.placeInput), MotionEvent.ACTION_DOWN, 5, 5);
		PlaceEditActivity edit = (PlaceEditActivity) next(traffic);
		// Setting the text is enough to check it, since the alerts show without any click on a
		// button.
		edit.input.setText("钟楼#");
		assertEquals("不能输入非法字符，请重新输入", alert());
		edit.input.setText(" ");
		assertEquals("请输入地点名称", alert());
		// the road and the place picked last come back when Traffic is opened again
		tap(traffic, R.id.idv_map);
		search(traffic, R.id.roadInput, "南大街", 0);
		tap(traffic, R.id.idv_cityservce);
		search(traffic, R.id.placeInput, "鼓楼", 0);
		main.findViewById(R.id.menu_traffic).performClick();
		Traffic again = (Traffic) next(main);
		assertEquals("南大街", text(again, R.id.roadInput));
		assertEquals("鼓楼", text(again, R.id.placeInput));
		tap(again, R.id.clearButton);
		// The road kept from last time is drawn again after the clear button.
		assertTrue(drawn(again, point(108.9470, 34.2569), -7));
		tap(again, R.id.idv_cityservce);
		tap(again, R.id.placeRefresh);
		assertTrue(centredOn(again, point(108.9440, 34.2625)));
		// Picks a name with a comma, so that the reopen below can check that it comes back whole.
		search(again, R.id.placeInput, "曲江池", 0); // a name with a comma
		main.findViewById(R.id.menu_traffic).performClick();
		assertEquals("曲江池,南湖", text(next(main), R.id.placeInput));
	}
}
