/*
 * Robolectric tests that drive the parking screens the way a user would, by touches, taps and key
 * presses, and check what they show: list texts and counts, map markers, the drawn range circle,
 * dialogs, toasts and the extras of started intents. Each test starts from the main page through
 * AppStartTest and moves between screens by taking the intent a step started with
 * AppStartTest.nextStarted and opening it with Drive.open. The stub server's clock is pinned
 * before each test and cleared after it, and Parking.searchRadius is reset to 1000. The static
 * helpers below are shared by the tests and depend on that order of steps.
 */
package com.cn.ui.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xxt.com.cn.ui.Drive.tap;
import static xxt.com.cn.ui.AppStartTest.shown;
import static xxt.com.cn.ui.Drive.shown;

import java.time.Duration;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import server.StubServer;
import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.OverlayLayer;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;
import xxt.com.cn.ui.MapRouteLine;
import xxt.com.cn.ui.favorite.Favorites;

/** The parking jobs (search, saved lots, route to a lot), driven from their screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

	/**
	 * The main activity from the latest parking() call; savedLotShownOnTheMap uses it to open the
	 * favorites after lot() has opened the parking screen from it.
	 */
	static Activity main;

	@Before
	public void tenInTheMorning() {
		// GregorianCalendar months count from zero; the hour is fixed at ten so stub answers that
		// read the clock are the same on every run.
		StubServer.clock = new GregorianCalendar(2026, 11, 14, 10, 0).getTime();
		// A static field keeps its value between tests in one run, so each test starts from a 1000
		// m radius.
		Parking.searchRadius = 1000;
	}

	@After
	public void realClock() {
		// Null clears the pinned time once a test is done.
		StubServer.clock = null;
	}

	/** Parking, opened from the main page. */
	static Parking parking() throws Exception {
		// Element 1 of the started list is the main page, whose parking menu entry starts the
		// Parking screen.
		main = AppStartTest.start().get(1);
		main.findViewById(R.id.menu_parking).performClick();
		return (Parking) Drive.open(AppStartTest.nextStarted(main));
	}

	/** Long-presses the map at its centre and taps the marker there (picking that point); returns the point. */
	static NgeoPoint pressMapCentre(BasicMapActivity screen) {
		View map = screen.findViewById(R.id.basic_mapView);
		// Down, one idle second and then up make a long press, because the looper runs the
		// long-press timeout while idling.
		Drive.touch(map, MotionEvent.ACTION_DOWN, map.getWidth() / 2, map.getHeight() / 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Drive.touch(map, MotionEvent.ACTION_UP, map.getWidth() / 2, map.getHeight() / 2);
		// Five pixels above the centre is where the marker placed by the long press is hit.
		Drive.touch(map, MotionEvent.ACTION_DOWN, map.getWidth() / 2, map.getHeight() / 2 - 5); // a tap on its marker
		Drive.touch(map, MotionEvent.ACTION_UP, map.getWidth() / 2, map.getHeight() / 2 - 5);
		// Runs the work the tap posted before the picked point is read back.
		shadowOf(Looper.getMainLooper()).idle();
		// The point returned is the map centre turned into a geographic point, so it matches the
		// point the long press picked.
		return screen.mapPanel.zoomController.toGeoPoint(map.getWidth() / 2, map.getHeight() / 2);
	}

	/** Types into the POI search box that touching the input opened, and picks the result of that name. */
	static void pickPlace(BasicMapActivity screen, View input, String name) throws InterruptedException {
		// Touching the input opens the POI search box; setting its text starts the search, and the
		// loop waits for the first results.
		Drive.touch(input, MotionEvent.ACTION_DOWN, 1, 1);
		((EditText) screen.findViewById(R.id.map_poisearch_inputtex)).setText(name);
		ListView results = (ListView) screen.findViewById(R.id.map_poisearch_direction_list);
		assertTrue(Drive.until(() -> results.getAdapter().getCount() > 0));
		// Every result whose "name" entry equals the name is clicked, so two equal names get two
		// clicks.
		for (int i = 0; i < results.getAdapter().getCount(); i++)
			if (((java.util.Map) results.getAdapter().getItem(i)).get("name").equals(name))
				results.performItemClick(null, i, i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message() {
		// The message of the most recent alert dialog, which tests read after a step that should
		// warn.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The texts of the dialogs shown. */
	static String dialogs() {
		String texts = "";
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs())
			texts += dialog.isShowing() ? shown(dialog.getWindow().getDecorView()) : "";
		return texts;
	}

	static ListView list(Parking parking) {
		return (ListView) parking.findViewById(R.id.list_view_full);
	}

	static int listed(Parking parking) {
		// -1 while the list has no adapter, so until(listed > 0) waits for the first result set.
		return list(parking).getAdapter() == null ? -1 : list(parking).getAdapter().getCount();
	}

	static int markers(Parking parking) {
		// The size of the first OverlayLayer among the map's overlays is the marker count; 0 when
		// there is none.
		for (Object overlay : parking.getMapView().getOverlays())
			if (overlay instanceof OverlayLayer)
				return ((OverlayLayer) overlay).size();
		return 0;
	}

	/** Whether the map shows the range circle reaching the given metres from its centre (and not beyond). */
	static boolean circle(Parking parking, NgeoPoint centre, int metres) {
		View map = parking.findViewById(R.id.basic_mapView);
		// The map is drawn into a bitmap so pixels can be read; the top-left pixel is taken as the
		// background colour.
		Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		map.draw(new Canvas(shot));
		Point at = parking.getMapView().getProjection().toScreen(centre, new Point());
		// projection.a turns metres into screen pixels at the current zoom.
		int edge = (int) parking.getMapView().getProjection().a(metres);
		int background = shot.getPixel(0, 0);
		boolean[] seen = new boolean[2];
		// Samples one pixel 3 px inside and one 3 px outside the radius, to the right of the
		// centre on its row; with an edge of 120 px that is x+117 and x+123. A sample past the
		// right border counts as background.
		for (int d : new int[] { edge - 3, edge + 3 })
			seen[d < edge ? 0 : 1] = at.x + d < shot.getWidth() && shot.getPixel(at.x + d, at.y) != background;
		// True only when the inside sample differs from the background and the outside one does
		// not, so a too large or too small circle fails.
		return seen[0] && !seen[1];
	}

	/** Searches the lots by name. */
	static void byName(Parking parking, String name) throws InterruptedException {
		// Opens the name search tab, searches, then waits until the list has rows.
		tap(parking, "停车场搜索");
		((EditText) parking.findViewById(R.id.park_psearch_input)).setText(name);
		tap(parking, "搜索");
		assertTrue(Drive.until(() -> listed(parking) > 0));
	}

	/** The details of a lot, as a search by its name lists it. */
	static ParkFavorDetial lot(String name) throws Exception {
		Parking parking = parking();
		byName(parking, name);
		// Row 0 is the first lot the search lists; clicking it starts the lot's details screen.
		list(parking).performItemClick(null, 0, 0);
		return (ParkFavorDetial) Drive.open(AppStartTest.nextStarted(parking));
	}

	@Test
	public void searchByNameListsMarksStepsAndShowsALot() throws Exception {
		Parking parking = parking();
		byName(parking, "停车场");
		// "停车场" matches seven lots, listed in the stub's order with their free spaces.
		assertEquals(7, listed(parking));
		String lots = shown(list(parking));
		assertTrue(lots, lots.startsWith(" [钟楼地下停车场] [剩余车位：] [27个] [开元商城停车场] [剩余车位：] [48个]"));
		tap(parking, "地图");
		assertEquals(7, markers(parking));
		// "下一个" steps to the next marker and names the lot in a dialog, here the second lot.
		tap(parking, "下一个");
		assertEquals("开元商城停车场", message());
		Point at = parking.getMapView().getProjection().toScreen(new NgeoPoint(34.2605, 108.9600), new Point());
		View map = parking.findViewById(R.id.basic_mapView);
		// The marker sits above its point, so the touch goes 5 px above the lot's projected
		// position.
		Drive.touch(map, MotionEvent.ACTION_DOWN, at.x, at.y - 5); // its marker
		Drive.touch(map, MotionEvent.ACTION_UP, at.x, at.y - 5);
		ParkFavorDetial lot = (ParkFavorDetial) Drive.open(AppStartTest.nextStarted(parking));
		// " [城市交通]" is removed before comparing, so the check holds whether or not that text is
		// shown.
		assertEquals(" [返回] [开元商城停车场] [剩余车位：] [48] [地　　址：] [解放市场东大街与解放路交汇处] [车场类型：] [地下]"
				+ " [收费标准：] [每小时5元] [联系电话：] [029-87230000] [到这里去] [查看地图]", shown(lot).replace(" [城市交通]", ""));
	}

	/** Drags the range bar to its left end, middle or right end (0, 1, 2); returns the range it shows. */
	static String range(Parking parking, int stop) {
		View bar = parking.findViewById(R.id.seekBar1);
		// Stop 0, 1 or 2 maps to the left end, middle or right end of the track between the
		// paddings; with width 300 and paddings 10, stop 1 gives 10 + 280/2 = 150.
		float x = bar.getPaddingLeft() + stop * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
		Drive.touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2);
		Drive.touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2);
		shadowOf(Looper.getMainLooper()).idle();
		// The bar reports the chosen range in metres as a toast.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void searchAroundAPointWithinTheRange() throws Exception {
		Parking parking = parking();
		// The right end gives 1500 m.
		assertEquals("1500", range(parking, 2));
		// The location panel lets a map point be picked, which then asks whether to search around
		// it.
		parking.findViewById(R.id.panel_location).performClick();
		NgeoPoint picked = pressMapCentre(parking);
		assertTrue(Drive.dialogText(), Drive.dialogText().contains("[是否查询选中位置的周边停车场？]"));
		Drive.tap(Drive.dialog().getWindow().getDecorView(), "确定");
		// Three lots lie within 1500 m of the picked point, each with a marker, inside a circle of
		// that radius.
		assertTrue(Drive.until(() -> listed(parking) == 3));
		assertEquals(3, markers(parking));
		assertTrue(circle(parking, picked, 1500));
		tap(parking, "列表");
		assertEquals(" [钟楼地下停车场] [剩余车位：] [27个] [开元商城停车场] [剩余车位：] [48个] [湘子庙街停车场] [剩余车位：] [0个]",
				shown(list(parking)));

		// At the middle (1000 m) with no place given, the search runs around the current location
		// and the input then reads "当前位置".
		assertEquals("1000", range(parking, 1));
		tap(parking, "查询"); // no place given: around my location
		assertTrue(Drive.until(() -> listed(parking) == 2));
		assertEquals("当前位置", ((TextView) parking.findViewById(R.id.return_input)).getText().toString());

		assertEquals("500", range(parking, 0));
		// At 500 m, picking "钟楼" as the place leaves one lot, and the circle is drawn around that
		// place's coordinates.
		pickPlace(parking, parking.findViewById(R.id.return_input), "钟楼");
		assertTrue(Drive.until(() -> listed(parking) == 1));
		assertEquals(" [钟楼地下停车场] [剩余车位：] [27个]", shown(list(parking)));
		tap(parking, "地图");
		assertTrue(circle(parking, new NgeoPoint(34.2610, 108.9470), 500));
	}

	@Test
	public void savedLotShownOnTheMap() throws Exception {
		ParkFavorDetial lot = lot("南门");
		String details = shown(lot);
		// Saving a lot toasts "新增收藏记录"; the favorites list then shows its name and number.
		lot.findViewById(R.id.favor).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("新增收藏记录", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.menu_favorite).performClick();
		Favorites favorites = (Favorites) Drive.open(AppStartTest.nextStarted(main));
		ListView saved = (ListView) favorites.findViewById(R.id.data_list);
		assertEquals(" [南门广场停车场] [16]", shown(saved.getChildAt(0)));
		// Clicking the row's btn_delete view starts the lot's details screen, whose text must
		// equal what was seen before saving.
		saved.getChildAt(0).findViewById(R.id.btn_delete).performClick();
		ParkFavorDetial again = (ParkFavorDetial) Drive.open(AppStartTest.nextStarted(favorites));
		assertEquals(details, shown(again));

		tap(again, "查看地图");
		// The intent is kept so the same map screen can be opened twice.
		Intent shownOnMap = AppStartTest.nextStarted(again);
		Parking map = (Parking) Drive.open(shownOnMap);
		assertEquals(1, markers(map));
		NgeoPoint at = new NgeoPoint(34.2520, 108.9468);
		// The lot's map shows one marker inside a circle of the 1000 m radius set before the test.
		assertTrue(circle(map, at, 1000));
		Point tap = map.getMapView().getProjection().toScreen(at, new Point());
		View view = map.findViewById(R.id.basic_mapView);
		Drive.touch(view, MotionEvent.ACTION_DOWN, tap.x, tap.y - 5);
		Drive.touch(view, MotionEvent.ACTION_UP, tap.x, tap.y - 5);
		// Tapping the lot's marker finishes the map screen.
		assertTrue(map.isFinishing());
		// 查询 on the lot's map lists the lots around it
		Parking around = (Parking) Drive.open(shownOnMap);
		tap(around, "查询");
		assertTrue(Drive.until(() -> listed(around) == 3));
		tap(around, "列表");
		assertTrue(shown(list(around)).contains("[南门广场停车场]"));
	}

	@Test
	public void routeToALotTwoSchemesTheirRoadsAndTheMap() throws Exception {
		ParkFavorDetial lot = lot("钟楼");
		tap(lot, "到这里去");
		ParkingRoute route = (ParkingRoute) Drive.open(AppStartTest.nextStarted(lot));
		tap(route, "查询");
		// A query with no start warns "请输入起点".
		assertEquals("请输入起点", message());
		Drive.touch(route.findViewById(R.id.route_start_input), MotionEvent.ACTION_DOWN, 1, 1);
		// Back while the place box is open hides only that box; the route screen stays.
		route.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // back closes the place box only
		assertEquals(View.GONE, route.findViewById(R.id.map_poisearch_container).getVisibility());
		assertFalse(route.isFinishing());
		pickPlace(route, route.findViewById(R.id.route_start_input), "大雁塔");
		assertEquals(" [返回] [路线规划] [大雁塔] [选择] [钟楼地下停车场] [选择] [交换起终点] [查询]", shown(route).replace(" [城市交通]", ""));
		tap(route, "查询");
		ParkingScheme schemes = (ParkingScheme) Drive.open(AppStartTest.nextStarted(route));
		TextView distance = (TextView) schemes.findViewById(R.id.park_distance_summary);
		// The scheme texts arrive later, so the test waits for the distance summary before reading
		// the screen.
		assertTrue(Drive.until(() -> distance.getText().length() > 0));
		assertEquals(" [返回] [路线方案] [起点：] [大雁塔] [终点：] [钟楼地下停车场] [距离最短] [耗时17.7分钟 路程6.1公里 经2个路段]"
				+ " [时间最短] [耗时14.8分钟 路程6.1公里 经2个路段]", shown(schemes).replace(" [城市交通]", ""));
		// "时间最短" opens the roads of the quicker scheme, the one of 14.8 minutes.
		tap(schemes, "时间最短"); // the quicker route, route one
		ParkingDetail roads = (ParkingDetail) Drive.open(AppStartTest.nextStarted(schemes));
		assertEquals(" [返回] [路线详情] [地图] [大雁塔] [ 至 ] [钟楼地下停车场] [耗时14.8分钟 / 共 6.1公里] [大雁塔]"
				+ " [从起点,进入小寨路,向西行驶1472米] [右转,进入长安路,向北行驶4597米,到达终点] [钟楼地下停车场]",
				shown(roads).replace(" [城市交通]", ""));
		((ListView) roads.findViewById(R.id.park_route_details)).performItemClick(null, 1, 1); // a road: the map
		MapRouteLine drawn = (MapRouteLine) Drive.open(AppStartTest.nextStarted(roads));
		View map = drawn.findViewById(R.id.basic_mapView);
		Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		map.draw(new Canvas(shot));
		Point start = drawn.getMapView().getProjection().toScreen(new NgeoPoint(34.2190, 108.9640), new Point());
		Point corner = drawn.getMapView().getProjection().toScreen(new NgeoPoint(34.2190, 108.9480), new Point());
		// A pixel halfway between the start and the corner on the start's row must differ from the
		// background, so the first road is drawn there.
		assertNotEquals(shot.getPixel(0, 0), shot.getPixel((start.x + corner.x) / 2, start.y)); // the route's first road

		for (int end : new int[] { R.id.route_start_input, R.id.route_end_input }) { // both ends: my location
			((ViewGroup) route.findViewById(end).getParent()).getChildAt(1).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		}
		tap(route, "查询");
		assertEquals("起点和终点为同一地点，请重新输入起点或终点", message());
		for (int i = 0; i < 2; i++) { // the end: a point of the map (back, the first time, to the form)
			((ViewGroup) route.findViewById(R.id.route_end_input).getParent()).getChildAt(1).performClick();
			// Item 1 picks a map point; the first time, back returns to the form, and the screen
			// must not finish.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
			assertEquals(View.GONE, route.findViewById(R.id.loc_route_map).getVisibility());
			if (i == 0)
				route.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		assertFalse(route.isFinishing());
		NgeoPoint end = pressMapCentre(route);
		assertEquals(" [返回] [路线规划] [我的位置] [选择] [地图上的点] [选择] [交换起终点] [查询]", shown(route).replace(" [城市交通]", ""));
		tap(route, "查询");
		Intent sent = AppStartTest.nextStarted(route);
		// startX holds the longitude and startY the latitude, with six decimals.
		assertEquals("108.953220,34.265637", sent.getStringExtra("startX") + "," + sent.getStringExtra("startY"));
		// The end picked on the map is compared within 2e-6 degrees, as it is a point in
		// micro-degrees written as a decimal string.
		assertEquals(end.getLongitudeE6() / 1e6, Double.parseDouble(sent.getStringExtra("endX")), 2e-6);
		assertEquals(end.getLatitudeE6() / 1e6, Double.parseDouble(sent.getStringExtra("endY")), 2e-6);
		tap(route, "交换起终点");
		tap(route, "查询");
		Intent swapped = AppStartTest.nextStarted(route);
		// After "交换起终点" the start takes the former end's coordinates and the two names swap.
		assertEquals(sent.getStringExtra("endX") + "," + sent.getStringExtra("endY") + " 地图上的点 我的位置", swapped.getStringExtra("startX")
				+ "," + swapped.getStringExtra("startY") + " " + swapped.getStringExtra("start") + " " + swapped.getStringExtra("end"));
	}

	@Test
	public void nameSearchInputBusyQueryAndFullLots() throws Exception {
		Parking parking = parking();
		tap(parking, "停车场搜索");
		tap(parking, "搜索");
		// An empty search warns "请输入查询内容。".
		assertEquals("请输入查询内容。", message());
		((EditText) parking.findViewById(R.id.park_psearch_input)).setText("停车场");
		View search = ((ViewGroup) parking.findViewById(R.id.park_psearch_input).getParent()).getChildAt(1);
		search.performClick();
		// A second click while the first search still runs shows the busy dialog instead of a
		// second result set.
		search.performClick(); // while the first search runs
		Drive.idle();
		assertTrue(dialogs(), dialogs().contains("[正在查询中，请稍等...]"));
		assertTrue(Drive.until(() -> listed(parking) == 7));

		// The toggle hides full lots: six of the seven remain in both the list and the markers,
		// "钟楼地下停车场" among them, and a second click shows all seven again.
		parking.findViewById(R.id.toggle_image).performClick(); // full lots hidden
		Drive.idle();
		assertEquals(6, listed(parking));
		assertEquals(6, markers(parking));
		assertTrue(shown(list(parking)).contains("[钟楼地下停车场]"));
		parking.findViewById(R.id.toggle_image).performClick();
		assertEquals(7, listed(parking));
		assertEquals(7, markers(parking));

		// A new parking screen keeps the last search text; this call also replaces main.
		assertEquals("停车场", ((TextView) parking().findViewById(R.id.park_psearch_input)).getText().toString());

		// With full lots hidden, a new search and then showing them again must give only that
		// search's single lot, not the earlier seven.
		parking.findViewById(R.id.toggle_image).performClick(); // hidden again, then a new search: only its lots come back
		byName(parking, "钟楼");
		parking.findViewById(R.id.toggle_image).performClick();
		Drive.idle();
		assertEquals(1, listed(parking));
		assertEquals(1, markers(parking));
	}

	@Test
	public void aPlaceWithNoLotsAroundIsToldAndRemembered() throws Exception {
		Parking parking = parking();
		assertEquals("500", range(parking, 0));
		pickPlace(parking, parking.findViewById(R.id.return_input), "西安咸阳国际机场");
		// No lot within 500 m of the airport gives the no-results dialog.
		assertTrue(Drive.until(() -> dialogs().contains("[抱歉，没有结果数据。]")));

		// A new parking screen keeps the picked place, and "查询" searches around it; the dialog
		// list is reset so only the new message can match.
		Parking again = parking(); // the place is kept, and searched around, not my location
		assertEquals("西安咸阳国际机场", ((TextView) again.findViewById(R.id.return_input)).getText().toString());
		ShadowDialog.reset();
		tap(again, "查询");
		assertTrue(Drive.until(() -> dialogs().contains("[抱歉，没有结果数据。]")));

		Drive.touch(again.findViewById(R.id.return_input), MotionEvent.ACTION_DOWN, 1, 1); // a name with a comma
		((EditText) again.findViewById(R.id.map_poisearch_inputtex)).setText("曲江池");
		ListView results = (ListView) again.findViewById(R.id.map_poisearch_direction_list);
		assertTrue(Drive.until(() -> results.getAdapter().getCount() > 0));
		// The first result for "曲江池" carries a comma; the place kept for the next screen must be
		// its whole text "曲江池,南湖".
		results.performItemClick(null, 0, 0);
		Parking third = parking();
		assertEquals("曲江池,南湖", ((TextView) third.findViewById(R.id.return_input)).getText().toString());
		ShadowDialog.reset();
		tap(third, "查询");
		assertTrue(Drive.until(() -> dialogs().contains("[抱歉，没有结果数据。]")));
	}

	@Test
	public void aPickedPlaceWithACommaIsSavedWhole() throws Exception {
		Parking parking = parking();
		pickPlace(parking, parking.findViewById(R.id.return_input), "小雁塔");
		// Touching the input again lists the saved places, where an address with a comma must be
		// shown whole.
		Drive.touch(parking.findViewById(R.id.return_input), MotionEvent.ACTION_DOWN, 1, 1); // the saved places
		Drive.idle();
		assertEquals(" [小雁塔] [碑林区友谊西路72号,荐福寺内]", shown(parking.findViewById(R.id.map_poisearch_direction_list)));
	}

	@Test
	public void aSavedLotIsSavedOnceAndKeepsItsDetailsThroughAParcel() throws Exception {
		ParkFavorDetial lot = lot("开元");
		lot.findViewById(R.id.favor).performClick();
		// A second save of the same lot toasts that the record already exists.
		lot.findViewById(R.id.favor).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("收藏记录已存在...", ShadowToast.getTextOfLatestToast());

		ListViewItem item = lot.getIntent().getParcelableExtra("listItem");
		android.os.Parcel parcel = android.os.Parcel.obtain();
		item.writeToParcel(parcel, 0);
		// The read position must go back to 0 after writing, or createFromParcel would start
		// reading at the end.
		parcel.setDataPosition(0);
		ListViewItem read = (ListViewItem) ListViewItem.CREATOR.createFromParcel(parcel);
		// The text, the coordinates and the map centre of the read item must all equal those of
		// the written one.
		assertEquals(item.toString(), read.toString());
		assertEquals(item.getLatitude() + "," + item.getLongitude(), read.getLatitude() + "," + read.getLongitude());
		assertEquals(item.mapPoint.centerPoint.toString(), read.mapPoint.centerPoint.toString());
	}
}
