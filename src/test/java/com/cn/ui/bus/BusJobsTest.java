/*
 * Drives the bus screens through Robolectric as a user would. busTab starts the app and selects a
 * tab of TabMainBus; helpers such as line610, station, remind and place walk from a search to a
 * real-time screen; the tests then read back rows, bus marks, map overlays, started intents, saved
 * favourites and posted notifications. Drive.clock sets a fixed time of day so the bus positions
 * are predictable. The static main field is set by busTab and read by reopen, so busTab must run
 * before reopen in a test.
 */
package com.cn.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xxt.com.cn.ui.Drive.dialogText;
import static xxt.com.cn.ui.Drive.tap;
import static xxt.com.cn.ui.Drive.until;
import static xxt.com.cn.ui.Drive.shown;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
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

/** The bus jobs, driven from the screens as a user would, against the server stand-in at a fixed clock. */
@RunWith(RobolectricTestRunner.class)
public class BusJobsTest {

	/**
	 * Runs after every test so a fixed clock and a changed auto-refresh interval do not carry into
	 * the next test; 20 is the interval restored.
	 */
	@After
	public void resetClock() {
		StubServer.clock = null;
		xxt.com.cn.ui.AppMain.refreshInterval = 20;
	}


	/**
	 * Overwritten by every busTab call, so it holds the main page of the latest app start.
	 */
	static Activity main;

	/** Starts the app, opens the bus entry from the main page and shows its tab (0 line, 1 station, 2 transfer search). */
	static <T extends Activity> T busTab(int tab) throws Exception {
		// Index 1 of the activities that AppStartTest.start() returns is taken as the main page;
		// the bus screen is then opened from the intent its menu click started.
		main = AppStartTest.start().get(1);
		main.findViewById(R.id.menu_bus).performClick();
		android.app.TabActivity bus = (TabMainBus) Drive.open(AppStartTest.nextStarted(main));
		bus.getTabWidget().getChildTabViewAt(tab).performClick();
		// The cast is unchecked: the caller's declared type must match the tab's activity, e.g.
		// BusLine for tab 0, or the assignment at the call site throws ClassCastException.
		return (T) bus.getLocalActivityManager().getCurrentActivity();
	}

	/** Clicks the item of the latest list dialog that shows the text. */
	static void choose(String text) {
		// Every item whose text equals the given text is clicked; if none matches nothing happens
		// and no error is raised, so a wrong label only shows up in a later assertion.
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < items.getCount(); i++)
			if (items.getItemAtPosition(i).toString().equals(text))
				items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
	}

	static void type(Activity screen, int input, String text) {
		((EditText) screen.findViewById(input)).setText(text);
	}

	/** What each row of a list shows. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(AppStartTest.shown(list.getAdapter().getView(i, null, list)).trim());
		return rows;
	}

	/** The bus mark that each stop row of the real-time line shows. */
	static List<Integer> marks(Activity line) {
		ListView list = (ListView) line.findViewById(R.id.bus_stop_list);
		List<Integer> marks = new ArrayList<Integer>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Building a fresh row view per stop means the marks reflect the adapter's current
			// data rather than what was drawn before a refresh.
			ImageView bus = (ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.id_bus);
			// The resource id is compared with NONE, AT or LEFT below.
			marks.add(shadowOf(bus.getDrawable()).getCreatedFromResId());
		}
		return marks;
	}

	/** The stops that the real-time line's map shows. */
	static xxt.com.cn.map.NmapItemOverlay stops(RealtimeBusLine line) {
		// If several item overlays are present, the last one in the overlay list wins; null is
		// returned when there is none.
		xxt.com.cn.map.NmapItemOverlay stops = null;
		for (Object overlay : line.getMapView().getOverlays())
			if (overlay instanceof xxt.com.cn.map.NmapItemOverlay)
				stops = (xxt.com.cn.map.NmapItemOverlay) overlay;
		return stops;
	}

	/**
	 * Resource ids of a stop row's bus mark, from the drawables' names: no bus, bus arriving, bus
	 * just left.
	 */
	static final int NONE = R.drawable.iconfont_bus, AT = R.drawable.iconfont_bus_arrive,
			LEFT = R.drawable.iconfont_bus_left;

	@Test
	public void lineSearch() throws Exception {
		BusLine search = busTab(0);
		// A query of only a space gets the empty-input notice rather than a search.
		type(search, R.id.line_inputbox, " ");
		tap(search, "查询");
		assertTrue(until(() -> dialogText().contains("请输入查询内容")));
		type(search, R.id.line_inputbox, "6#");
		tap(search, "查询");
		assertTrue(until(() -> dialogText().contains("暂不支持特殊字符")));
		// After the special-character notice the field keeps "6", so the '#' has been removed from
		// the input.
		assertEquals("6", ((EditText) search.findViewById(R.id.line_inputbox)).getText().toString());
		type(search, R.id.line_inputbox, "99");
		tap(search, "查询");
		assertTrue(until(() -> dialogText().contains("没有结果数据")));
		type(search, R.id.line_inputbox, "6");
		tap(search, "查询");
		assertTrue(until(() -> dialogText().contains("请选择公交线路")));
		// "6" matches several lines, so a choice dialog lists them after a heading item; the
		// expected order is the order the server answer gives.
		assertTrue(dialogText().contains("[请选择公交线路] [610路] [603路] [36路]"));
		choose("603路");
		// Picking an item starts RealtimeBusLine with the chosen name in the LineName extra.
		Intent sent = AppStartTest.nextStarted(search);
		assertEquals(RealtimeBusLine.class.getName(), sent.getComponent().getClassName());
		assertEquals("603路", sent.getStringExtra("LineName"));
		type(search, R.id.line_inputbox, "610");
		tap(search, "查询");
		// Typing "610" leads to a started intent with no choose step in between.
		sent = AppStartTest.nextStarted(search);
		assertEquals("610路", sent.getStringExtra("LineName"));
	}

	@Test
	public void realtimeLine() throws Exception {
		Drive.clock(6, 32);
		BusLine search = busTab(0);
		RealtimeBusLine line = line610(search);
		assertTrue(shown(line).contains("终点站：大雁塔"));
		assertTrue(shown(line).contains("首/末班车时间：06:00/22:00"));
		// buses left at 06:00, 06:08, ... each 4 minutes a stop: at 06:32 they stand at stops 9, 7, 5, 3, 1
		assertEquals(java.util.Arrays.asList(AT, NONE, AT, NONE, AT, NONE, AT, NONE, AT), marks(line));
		assertTrue(rows((ListView) line.findViewById(R.id.bus_stop_list)).get(3).contains("钟楼"));
		// After 换向 the start becomes 大雁塔 and row 3 shows 南稍门 instead of 钟楼, so the stop list is
		// reversed.
		tap(line, "换向");
		assertTrue(shown(line).contains("始发站：大雁塔"));
		assertTrue(rows((ListView) line.findViewById(R.id.bus_stop_list)).get(3).contains("南稍门"));
		// Moving the clock changes nothing on screen by itself; only the 刷新 tap loads positions
		// for 06:34.
		Drive.clock(6, 34);
		tap(line, "刷新");
		// two minutes on, the buses have left stops 7, 5, 3 and 1, and the first one is in
		assertTrue(until(() -> marks(line).get(0) == LEFT));
		assertEquals(java.util.Arrays.asList(LEFT, NONE, LEFT, NONE, LEFT, NONE, LEFT, NONE, NONE), marks(line));

		tap(line, "地图");
		// The map shows one item per stop, nine like the list rows, and the first item is 大雁塔, the
		// start after the swap.
		assertEquals(9, stops(line).size());
		assertEquals("大雁塔", stops(line).createItem(0).getTitle());
		assertEquals(34219500, stops(line).createItem(0).getPoint().b());
		// back to the list and the map again: the same stops
		line.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tap(line, "地图");
		assertEquals(9, stops(line).size());

		line.findViewById(R.id.btn_favor).performClick();
		xxt.com.cn.basic.cache.FavoriteDao favorites = new xxt.com.cn.basic.cache.FavoriteDao(line);
		// The line favourite is stored under type 11 with the line name as code and the current
		// direction, after the swap, as type.
		app.model.StationRecord saved = (app.model.StationRecord) favorites.getByType(11).get(0);
		assertEquals("610路", saved.getCode());
		assertEquals("大雁塔--火车站", saved.getType());
		// The DAO is closed here because the test opened it itself.
		favorites.close();
	}

	/** Opens the real-time 610 line through the line search, once it shows the line. */
	static RealtimeBusLine line610(BusLine search) throws Exception {
		type(search, R.id.line_inputbox, "610");
		tap(search, "查询");
		RealtimeBusLine line = (RealtimeBusLine) Drive.open(AppStartTest.nextStarted(search));
		// 始发站：火车站 marks the default direction, shown once the line's data has loaded.
		assertTrue(until(() -> shown(line).contains("始发站：火车站")));
		return line;
	}

	/** Opens the real-time station screen through the station search. */
	static RealtimeBusStation station(BusStation search, String typed, String name) throws Exception {
		type(search, R.id.station_inputbox, typed);
		tap(search, "查询");
		// The choice dialog only appears once the station search has answered, so the helper waits
		// for it before choosing.
		assertTrue(until(() -> dialogText().contains("请选择公交站点")));
		choose(name);
		RealtimeBusStation station = (RealtimeBusStation) Drive.open(AppStartTest.nextStarted(search));
		// The arrival rows load asynchronously; an empty list means the data has not arrived yet.
		assertTrue(until(() -> ((ListView) station.findViewById(R.id.station_list_view)).getCount() > 0));
		return station;
	}

	/** The position of the station's row that shows the text. */
	static int row(RealtimeBusStation station, String text) {
		// indexOf needs an exact match with a trimmed row and returns -1 when no row matches.
		return rows((ListView) station.findViewById(R.id.station_list_view)).indexOf(text);
	}

	/** Sets an arrival reminder from a station row, the given stops ahead. */
	static View remind(RealtimeBusStation station, String text, String stops) throws Exception {
		ListView list = (ListView) station.findViewById(R.id.station_list_view);
		// The 提醒 button of the matching row opens a dialog asking how many stops ahead to remind.
		list.getAdapter().getView(row(station, text), null, list).findViewById(R.id.row_lineButton).performClick();
		assertTrue(dialogText().contains("提前几站提醒？"));
		choose(stops);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The result of until is not asserted here; callers check the button's background
		// themselves.
		until(() -> background(list.getAdapter().getView(row(station, text), null, list)
				.findViewById(R.id.row_lineButton)) == R.drawable.unlike);
		// A new row view is built again because the view clicked earlier is not updated by the
		// adapter.
		return list.getAdapter().getView(row(station, text), null, list).findViewById(R.id.row_lineButton);
	}

	static int background(View view) {
		// Gives the drawable resource id the background was created from, e.g. R.drawable.unlike
		// for a set reminder.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void stationSearchAndRealtimeStation() throws Exception {
		Drive.clock(6, 32);
		BusStation search = busTab(1);
		RealtimeBusStation station = station(search, "钟", "钟楼");
		assertTrue(shown(station).contains("钟楼"));
		List<String> lines = rows((ListView) station.findViewById(R.id.station_list_view));
		// At 06:32 both directions of 610 are one stop from 钟楼, and row 4 shows the 5路 three stops
		// away.
		assertEquals("[610路] [火车站 -- 大雁塔] [距本站还有1站] [提醒]", lines.get(0));
		assertEquals("[610路] [大雁塔 -- 火车站] [距本站还有1站] [提醒]", lines.get(1));
		assertEquals("[5路] [火车站 -- 玉祥门] [距本站还有3站] [提醒]", lines.get(4));
		assertEquals(6, lines.size());
		ListView list = (ListView) station.findViewById(R.id.station_list_view);
		// Clicking row 1, the 大雁塔 -- 火车站 direction, opens the line in that direction, so 始发站 reads
		// 大雁塔.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent sent = AppStartTest.nextStarted(station);
		assertEquals("610路", sent.getStringExtra("LineName"));
		RealtimeBusLine line = (RealtimeBusLine) Drive.open(sent);
		assertTrue(until(() -> shown(line).contains("始发站：大雁塔")));
	}

	/** Opens Settings as the settings grid (the main page's 个人设置) does. */
	static bus.com.cn.ui.Settings settings(Activity any) throws Exception {
		Activity grid = Drive.open(new Intent(any, xxt.com.cn.ui.setting.PersonalSetting.class));
		android.widget.GridView items = (android.widget.GridView) grid.findViewById(R.id.gridview);
		// Item 0 of the settings grid opens Settings.
		items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
		return (bus.com.cn.ui.Settings) Drive.open(AppStartTest.nextStarted(grid));
	}

	/** Opens the reminder list from Settings, and the reminder service that it starts. */
	static bus.com.cn.ui.NotifyService reminders(Activity any, List<String> shown) throws Exception {
		Activity settings = settings(any);
		tap(settings, "到站提醒设置");
		// The reminder list is opened from the intent that the 到站提醒设置 tap started.
		Activity list = (bus.com.cn.ui.RemindSetting) Drive.open(shadowOf(settings).getNextStartedActivity());
		shown.addAll(rows((ListView) list.findViewById(R.id.ListView3)));
		Intent service = shadowOf(list).getNextStartedService();
		assertEquals(bus.com.cn.ui.NotifyService.class.getName(), service.getComponent().getClassName());
		// Robolectric does not run started services by itself, so the service the list asked for
		// is built and given one start command here.
		bus.com.cn.ui.NotifyService started = Robolectric.buildService(bus.com.cn.ui.NotifyService.class, service).create()
				.startCommand(0, 1).get();
		tap(list, "关闭");
		// Tapping 关闭 stops that service and relabels the toggle 开启; the instance built above is
		// not destroyed by this, so callers call onDestroy themselves.
		assertEquals(service.getComponent(), shadowOf(list).getNextStoppedService().getComponent());
		assertEquals("开启", ((TextView) list.findViewById(R.id.reminOpen)).getText().toString());
		return started;
	}

	/** The arrival notification that the reminder service posts (~6 s at most). */
	static android.app.Notification notified(bus.com.cn.ui.NotifyService service) throws Exception {
		android.app.NotificationManager manager = (android.app.NotificationManager) service
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// The result of until is not asserted; if no notification arrives, getNotification(0)
		// gives null and assertNotNull fails.
		until(() -> shadowOf(manager).size() > 0);
		android.app.Notification posted = shadowOf(manager).getNotification(0);
		assertNotNull(posted);
		// The notification's channel must exist in the manager, since on newer Android versions a
		// notification needs a registered channel.
		assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
		return posted;
	}

	static String text(android.app.Notification posted) {
		// The title and text are joined with one space to compare in a single string.
		return posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " "
				+ posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
	}

	@Test
	public void arrivalReminder() throws Exception {
		Drive.clock(6, 32);
		BusStation search = busTab(1);
		RealtimeBusStation station = station(search, "钟楼", "钟楼");
		// At 06:32 the 610 toward 大雁塔 is one stop away and the reminder is set for 3 stops, and 1
		// ≤ 3 makes it due.
		View button = remind(station, "[610路] [火车站 -- 大雁塔] [距本站还有1站] [提醒]", "3站");
		assertEquals(R.drawable.unlike, background(button));
		List<String> listed = new ArrayList<String>();
		bus.com.cn.ui.NotifyService service = reminders(search, listed);
		// The reminder list row shows line, station, stops ahead, direction and the 提醒 button.
		assertEquals("[610路] [钟楼] [3] [火车站->大雁塔] [提醒]", listed.get(0));
		android.app.Notification posted = notified(service);
		assertEquals("610路开往大雁塔方向 还有【1】站到达钟楼\r\n", text(posted));
		assertEquals(bus.com.cn.ui.RemindSetting.class.getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		service.onDestroy();
	}

	/** Long-presses the map at its centre and taps the mark that the press put there. */
	static void pickOnMap(BusTravel travel) throws Exception {
		View map = travel.findViewById(R.id.basic_mapView);
		float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
		// Down, one second of looper time and up make a long press; a tap 5 pixels above the press
		// point then hits the mark it placed.
		Drive.touch(map, android.view.MotionEvent.ACTION_DOWN, x, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Drive.touch(map, android.view.MotionEvent.ACTION_UP, x, y);
		Drive.touch(map, android.view.MotionEvent.ACTION_DOWN, x, y - 5);
		Drive.touch(map, android.view.MotionEvent.ACTION_UP, x, y - 5);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills a transfer input by the place search, with its first place found. */
	static void place(BusTravel travel, int input, String name) throws Exception {
		// Touching the input opens the place search; typing the name fills the result list
		// asynchronously.
		Drive.touch(travel.findViewById(input), android.view.MotionEvent.ACTION_DOWN, 1, 1);
		type(travel, R.id.map_poisearch_inputtex, name);
		ListView places = (ListView) travel.findViewById(R.id.map_poisearch_direction_list);
		// The wait ends only when the first row starts with the name in brackets, so an earlier
		// search's rows are not clicked.
		assertTrue(until(() -> places.getCount() > 0 && rows(places).get(0).startsWith("[" + name + "]")));
		places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
		assertEquals(name, ((EditText) travel.findViewById(input)).getText().toString());
	}

	@Test
	public void transferSearch() throws Exception {
		BusTravel travel = busTab(2);
		// start by place search
		place(travel, R.id.start_inputbox, "大雁塔");
		// end at my location
		tap((View) travel.findViewById(R.id.end_inputbox).getParent(), "选择");
		choose("我的位置");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("我的位置", ((EditText) travel.findViewById(R.id.end_inputbox)).getText().toString());
		tap(travel, "查询");
		Intent sent = shadowOf(travel).getNextStartedActivity();
		// Start coordinates are compared as numbers within 1e-9, while 我的位置 is compared as text
		// with six decimals, the form it is sent in.
		assertEquals(108.964, Double.parseDouble(sent.getStringExtra("startX")), 1e-9);
		assertEquals(34.219, Double.parseDouble(sent.getStringExtra("startY")), 1e-9);
		assertEquals("108.953220", sent.getStringExtra("endX"));
		assertEquals("34.265637", sent.getStringExtra("endY"));
		// a start picked on the map
		tap((View) travel.findViewById(R.id.start_inputbox).getParent(), "选择");
		choose("地图上的点");
		pickOnMap(travel);
		assertEquals("地图上的点", ((EditText) travel.findViewById(R.id.start_inputbox)).getText().toString());
		tap(travel, "查询");
		Intent picked = shadowOf(travel).getNextStartedActivity();
		// A point picked at the map centre is only checked to lie within 0.05 degrees of latitude
		// 34.2656.
		assertTrue(Math.abs(Double.parseDouble(picked.getStringExtra("startY")) - 34.2656) < 0.05);
		// two places on one north-south street share their longitude
		place(travel, R.id.start_inputbox, "钟楼");
		place(travel, R.id.end_inputbox, "永宁门");
		tap(travel, "查询");
		// Only the end name is checked for this pair of places.
		assertEquals("永宁门", shadowOf(travel).getNextStartedActivity().getStringExtra("end"));

		// The plan screen is opened from the first intent, 大雁塔 to 我的位置, not from the later
		// searches.
		RealtimeBusTravel plans = (RealtimeBusTravel) Drive.open(sent);
		ListView list = (ListView) plans.findViewById(R.id.plan_list_view);
		assertTrue(until(() -> list.getCount() > 0));
		assertTrue(shown(plans).contains("共有 " + list.getCount() + " 种换乘方案"));
		assertTrue(rows(list).get(0), rows(list).get(0).startsWith("[方案1:  ] [610路]"));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(shown(plans).contains("[换乘方案\u30001] [查看地图] [1. 步行至大雁塔站；\n2. 乘坐610路(往火车站方向)经"));
		ListView steps = (ListView) plans.findViewById(R.id.route_detail_list);
		View step = steps.getAdapter().getView(0, null, steps);
		assertTrue(AppStartTest.shown(step), AppStartTest.shown(step).startsWith(" [乘坐] [610路] [5] [站，从] [大雁塔] [到] [钟楼]"));
		tap(plans, "查看地图");
		xxt.com.cn.ui.MapRouteLine map = (xxt.com.cn.ui.MapRouteLine) Drive.open(shadowOf(plans).getNextStartedActivity());
		xxt.com.cn.basic.StationOverlay route = null;
		for (Object overlay : map.getMapView().getOverlays())
			if (overlay instanceof xxt.com.cn.basic.StationOverlay)
				route = (xxt.com.cn.basic.StationOverlay) overlay;
		// The route's start point carries 大雁塔's coordinates in millionths of a degree; the
		// longitude equals startX 108.964 × 10^6.
		assertEquals(34219500, route.getStartPoint().getLatitudeE6());
		assertEquals(108964000, route.getStartPoint().getLongitudeE6());
		// Tapping the line name in a step opens that line, and tapping the station name opens that
		// station.
		tap(step, "610路");
		assertEquals("610路", shadowOf(plans).getNextStartedActivity().getStringExtra("LineName"));
		tap(step, "钟楼");
		assertEquals("钟楼", shadowOf(plans).getNextStartedActivity().getStringExtra("stationName"));
	}

	/** Opens the favourite of the Favorites row that shows the title, as its row button does. */
	static Intent reopen(String title) throws Exception {
		// Favorites is opened from the main page of the latest busTab call.
		main.findViewById(R.id.menu_favorite).performClick();
		Activity favorites = (xxt.com.cn.ui.favorite.Favorites) Drive.open(AppStartTest.nextStarted(main));
		ListView list = (ListView) favorites.findViewById(R.id.data_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (AppStartTest.shown(row).contains("[" + title + "]"))
				row.findViewById(R.id.btn_delete).performClick();
		}
		return shadowOf(favorites).getNextStartedActivity();
	}

	@Test
	public void favouritesReopened() throws Exception {
		Drive.clock(6, 32);
		BusLine search = busTab(0);
		RealtimeBusLine line = line610(search);
		line.findViewById(R.id.btn_favor).performClick();
		RealtimeBusStation station = station((BusStation) Drive.open(new Intent(search, BusStation.class)), "钟楼", "钟楼");
		// Three favourites are saved in turn: the 610 line, the 钟楼 station and the 大雁塔 to 钟楼
		// route.
		station.findViewById(R.id.station_favor_btn).performClick();
		Intent route = new Intent(search, RealtimeBusTravel.class);
		String[] extras = { "start", "大雁塔", "end", "钟楼", "startX", "108.964", "startY", "34.219", "endX", "108.947",
				"endY", "34.261" };
		for (int i = 0; i < extras.length; i += 2)
			route.putExtra(extras[i], extras[i + 1]);
		RealtimeBusTravel plans = (RealtimeBusTravel) Drive.open(route);
		assertTrue(until(() -> ((ListView) plans.findViewById(R.id.plan_list_view)).getCount() > 0));
		plans.findViewById(R.id.plan_favor_btn).performClick();

		RealtimeBusLine line2 = (RealtimeBusLine) Drive.open(reopen("610路"));
		assertTrue(until(() -> shown(line2).contains("始发站：火车站")));
		assertEquals(R.drawable.favormedown, background(line2.findViewById(R.id.btn_favor)));
		RealtimeBusStation station2 = (RealtimeBusStation) Drive.open(reopen("钟楼"));
		assertTrue(until(() -> shown(station2).contains("距本站还有")));
		assertEquals(R.drawable.ic_fav_on, background(station2.findViewById(R.id.station_favor_btn)));
		Intent reopened = reopen("大雁塔--钟楼");
		for (int i = 0; i < extras.length; i += 2)
			assertEquals(extras[i + 1], reopened.getStringExtra(extras[i]));
		RealtimeBusTravel plans2 = (RealtimeBusTravel) Drive.open(reopened);
		// The reopened plans must show the same first 40 characters as the original plan screen.
		assertTrue(until(() -> shown(plans2).contains(shown(plans).substring(0, 40))));
		// Each reopened screen shows its favourite button in the on state, because the item is
		// already saved.
		assertEquals(R.drawable.ic_fav_on, background(plans2.findViewById(R.id.plan_favor_btn)));
	}

	/** Auto refresh counts down the interval chosen in Settings each second, refreshes when it runs out, not before. */
	@Test
	public void autoRefreshAtTheSettingsInterval() throws Exception {
		Drive.clock(6, 32);
		BusLine search = busTab(0);
		bus.com.cn.ui.Settings settings = settings(search);
		((View) settings.findViewById(R.id.timerText).getParent()).performClick();
		// Choosing 10 sets the countdown that both real-time screens use below.
		choose("10");
		assertTrue(shown(settings).contains("实时公交自动刷新时间                     10秒"));
		RealtimeBusLine line = line610(search);
		RealtimeBusStation station = station((BusStation) Drive.open(new Intent(search, BusStation.class)), "钟楼", "钟楼");
		assertEquals("[610路] [火车站 -- 大雁塔] [距本站还有1站] [提醒]", rows((ListView) station.findViewById(R.id.station_list_view)).get(0));
		TextView lineButton = (TextView) line.findViewById(R.id.btn_refresh);
		TextView stationButton = (TextView) station.findViewById(R.id.refresh_button);
		line.findViewById(R.id.btn_start).performClick();
		station.findViewById(R.id.refresh_icon).performClick();
		long started = System.currentTimeMillis();
		assertEquals("10秒", lineButton.getText().toString());
		assertEquals("10秒", stationButton.getText().toString());
		// While auto refresh runs, both buttons show the remaining seconds and cannot be clicked.
		assertTrue(!lineButton.isClickable() && !stationButton.isClickable());
		// The clock moves to 06:36, but the marks stay at their 06:32 positions until the
		// countdown triggers a refresh.
		Drive.clock(6, 36);
		assertTrue(until(() -> lineButton.getText().toString().equals("8秒")));
		assertEquals(AT, (int) marks(line).get(8));
		// at 06:36 the buses stand at stops 8, 6, 4 and 2; the refresh comes when the count reaches 0
		assertTrue(until(() -> marks(line).get(7) == AT) || until(() -> marks(line).get(7) == AT)); // ~12 s at most
		// More than 8 seconds must have passed, which shows the refresh came only when the count
		// ran out, not on the clock change.
		assertTrue(System.currentTimeMillis() - started > 8000);
		assertEquals(java.util.Arrays.asList(NONE, AT, NONE, AT, NONE, AT, NONE, AT, NONE), marks(line));
		// The station screen refreshes on its own countdown, and its 610 row moves from 1 to 2
		// stops away.
		assertTrue(until(() -> rows((ListView) station.findViewById(R.id.station_list_view)).get(0).endsWith("[距本站还有2站] [提醒]")));
		// After a refresh the count restarts from 10, so the button shows 10, 9 or 8.
		assertTrue(lineButton.getText().toString().matches("(10|9|8)秒"));
		// A second click stops auto refresh on both screens and brings back the clickable 刷新
		// label.
		line.findViewById(R.id.btn_start).performClick();
		station.findViewById(R.id.refresh_icon).performClick();
		assertEquals("刷新", lineButton.getText().toString());
		assertEquals("刷新", stationButton.getText().toString());
		assertTrue(lineButton.isClickable() && stationButton.isClickable());
	}

	/** Auto refresh on a station counts down once a second after the user leaves by Home and comes back, and stops when the screen closes. */
	@Test
	public void stationRefreshAfterHomeAndClose() throws Exception {
		Drive.clock(6, 32);
		// The station screen is built directly with its stationName extra; busTab(1) only supplies
		// the context.
		ActivityController<RealtimeBusStation> host = Robolectric.buildActivity(RealtimeBusStation.class,
				new Intent(busTab(1), RealtimeBusStation.class).putExtra("stationName", "钟楼")).setup();
		TextView button = (TextView) host.get().findViewById(R.id.refresh_button);
		host.get().findViewById(R.id.refresh_icon).performClick();
		// Pause, stop, restart and resume reproduce leaving by Home and returning.
		host.pause().stop().restart().resume();
		int from = Integer.parseInt(button.getText().toString().replace("秒", ""));
		Thread.sleep(5000);
		Drive.idle();
		// five seconds take five or six off the count, not twice as many
		assertTrue(button.getText().toString(), Integer.parseInt(button.getText().toString().replace("秒", "")) >= from - 7);
		host.pause().stop().destroy();
		Drive.idle();
		String left = button.getText().toString();
		Thread.sleep(2500);
		Drive.idle();
		// After destroy the count must stay frozen for 2.5 seconds, so no timer outlives the
		// screen.
		assertEquals(left, button.getText().toString());
	}

	/** A reminder fires when the bus is as many stops away as set or fewer, not when it is further or not yet out. */
	@Test
	public void reminderThreshold() throws Exception {
		Drive.clock(6, 21);
		BusStation search = busTab(1);
		// At 06:21 the 603 is two stops away with a 2-stop setting, so 2 ≤ 2 is due.
		remind(station(search, "钟楼", "钟楼"), "[603路] [城西客运站 -- 长乐坊] [距本站还有2站] [提醒]", "2站");
		RealtimeBusStation xiaozhai = station((BusStation) Drive.open(new Intent(search, BusStation.class)), "小寨", "小寨");
		// This 610 is two stops away but set for 1 stop, so it is not due.
		remind(xiaozhai, "[610路] [火车站 -- 大雁塔] [距本站还有2站] [提醒]", "1站");
		// This 610 has not departed yet (待发车), so even a 5-stop setting does not fire.
		remind(xiaozhai, "[610路] [大雁塔 -- 火车站] [待发车] [提醒]", "5站");
		List<String> listed = new ArrayList<String>();
		bus.com.cn.ui.NotifyService service = reminders(search, listed);
		assertEquals(3, listed.size());
		// the alerts are checked in key order and the notification tells the last one that is due
		assertEquals("603路开往长乐坊方向 还有【2】站到达钟楼\r\n", text(notified(service)));
		service.onDestroy();
	}
}
