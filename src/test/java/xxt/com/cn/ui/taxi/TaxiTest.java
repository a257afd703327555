/*
 * Drives the empty-taxi map screen with StubServer's clock fixed at 10:15. openTaxi simulates a
 * GPS fix and waits until GpsLocator reports it. Searches are then started from the chooser, the
 * address panel, the saved history or a point pressed on the map. Results are checked through
 * found, which ties the count and range texts to the map's marker layers and range circle. layers
 * relies on the centre's layer coming before the taxis'. Touches are sent as raw MotionEvents at
 * projected screen points, and the main looper is advanced so long presses and delayed work run.
 */
package xxt.com.cn.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import server.StubServer;
import xxt.com.cn.R;
import xxt.com.cn.basic.OverlayLayer;
import xxt.com.cn.basic.RangeOverlay;
import xxt.com.cn.basic.RouteOverlay;
import xxt.com.cn.basic.gps.GpsLocator;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.map.NmapItemOverlay;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;

/** The empty-taxi jobs, from the main page's menu entry, against the server stand-in at 10:15. */
@RunWith(RobolectricTestRunner.class)
public class TaxiTest {

	@After
	public void resetClock() {
		StubServer.clock = null;
	}

	/** The taxi screen opened from the main page, its search drawer pulled open. */
	static Taxi openTaxi() throws Exception {
		// A fixed moment, set before the screen opens, so every run searches at the same time of
		// day.
		StubServer.clock = new Date(126, 2, 2, 10, 15, 0);
		Activity main = AppStartTest.start().get(1);
		main.findViewById(R.id.menu_taxi).performClick();
		Taxi taxi = (Taxi) Drive.next(main);
		// the device's position fix
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(34.2656375);
		fix.setLongitude(108.9532205);
		fix.setTime(System.currentTimeMillis());
		// Fed through the LocationManager shadow, so the screen receives it as a GPS-provider fix.
		shadowOf((LocationManager) taxi.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Compared as the fix latitude times 1e6 cast to int, which truncates to 34265637.
		assertTrue(Drive.until(() -> GpsLocator.getLastPoint().getLatitudeE6() == (int) (fix.getLatitude() * 1e6)));
		taxi.findViewById(R.id.refreshImgBtn).performClick();
		// Runs main-looper tasks posted up to a second ahead, so work the refresh schedules has
		// run before the test goes on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return taxi;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Confirms the dialog shown and waits for the search it starts. */
	static void confirm(Taxi taxi, String question) throws Exception {
		// The shown dialog text doubles as the failure message.
		assertTrue(Drive.dialogText(), Drive.dialogText().contains(question));
		Drive.tap(Drive.dialog().getWindow().getDecorView(), "确定");
		searched();
	}

	static void searched() throws Exception {
		// Waits until the "请稍等" dialog is gone; the wait's result is not asserted.
		Drive.until(() -> !Drive.dialogText().contains("请稍等"));
	}

	static Point onScreen(Taxi taxi, NgeoPoint point) {
		// Passing null lets the projection create the Point it returns.
		return taxi.getMapView().getProjection().toScreen(point, null);
	}

	/** A tap just above the point, inside the marker drawn there. */
	static void tapAt(Taxi taxi, Point p) {
		Drive.touch(taxi.findViewById(R.id.basic_mapView), MotionEvent.ACTION_DOWN, p.x, p.y - 3);
		Drive.touch(taxi.findViewById(R.id.basic_mapView), MotionEvent.ACTION_UP, p.x, p.y - 3);
		Drive.idle();
	}

	/** The map's marker layers (the search centre's, then the taxis'). */
	static List<NmapItemOverlay> layers(Taxi taxi) {
		// Kept in getOverlays order, which is what makes index 0 the centre and index 1 the taxis.
		List<NmapItemOverlay> layers = new ArrayList<NmapItemOverlay>();
		for (Object overlay : taxi.getMapView().getOverlays())
			if (overlay instanceof NmapItemOverlay)
				layers.add((NmapItemOverlay) overlay);
		return layers;
	}

	static boolean shows(Taxi taxi, Class<?> overlayType) {
		for (Object overlay : taxi.getMapView().getOverlays())
			if (overlayType.isInstance(overlay))
				return true;
		return false;
	}

	/** The count and range shown agree with the taxi markers and the range circle; returns the count. */
	static int found(Taxi taxi, String range) {
		assertEquals(range, text(taxi, R.id.radiusValueText));
		int count = Integer.parseInt(text(taxi, R.id.foundCountText));
		List<NmapItemOverlay> layers = layers(taxi);
		// With no taxis there must be no marker layer at all; otherwise the second layer must hold
		// exactly count markers, e.g. a shown 3 needs layers.get(1).size() == 3.
		assertEquals(count == 0 ? 0 : count, count == 0 ? layers.size() : layers.get(1).size());
		// The range circle is drawn only when taxis were found.
		assertEquals(count > 0, shows(taxi, RangeOverlay.class));
		return count;
	}

	@Test
	public void emptyTaxisAroundMeAnAddressASavedAddressAndAMapPoint() throws Exception {
		Taxi taxi = openTaxi();
		Drive.tap(taxi, "选择");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("我的位置", text(taxi, R.id.taxiSearchInput));
		Drive.tap(taxi, "查询");
		searched();
		assertEquals(3, found(taxi, "1公里范围空车 "));
		// Tapping the centre marker shows its name as a toast.
		tapAt(taxi, onScreen(taxi, new NgeoPoint(layers(taxi).get(0).getItemCopy(0).getPoint())));
		assertEquals("我的位置", ShadowToast.getTextOfLatestToast());
		// the three radii: down twice to 200 m (and no lower), the middle one, up twice to 1 km (and no higher)
		for (int i = 0; i < 3; i++)
			taxi.findViewById(R.id.radiusDownButton).performClick();
		// Three presses down from 1 km leave the radius at its lowest, and the 200 m button shows.
		assertEquals(View.VISIBLE, taxi.findViewById(R.id.radius200mButton).getVisibility());
		Drive.tap(taxi, "刷新");
		searched();
		assertEquals(0, found(taxi, "200米范围空车 "));
		// A search that finds nothing also opens the no-results dialog.
		assertTrue(Drive.dialogText().contains("抱歉，没有结果数据。"));
		// Reset returns to the middle radius, which the next search reports as 500 m.
		taxi.findViewById(R.id.radiusResetButton).performClick();
		// a searched address
		long t = SystemClock.uptimeMillis();
		// A touch-down inside the search field opens the address panel, with its own input and
		// result list.
		taxi.findViewById(R.id.taxiSearchInput).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		((TextView) taxi.findViewById(R.id.taxi_header_search_input)).setText("钟楼");
		ListView list = (ListView) taxi.findViewById(R.id.taxi_header_search_result);
		assertTrue(Drive.until(() -> list.getCount() == 1));
		Drive.idle();
		assertEquals(" [钟楼] [碑林区东西南北大街交汇处]", AppStartTest.shown(list));
		list.performItemClick(list.getChildAt(0), 0, 0);
		confirm(taxi, "是否查询 “钟楼” 附近的的士？");
		assertEquals(3, found(taxi, "500米范围空车 "));
		assertEquals(new NgeoPoint(34.261, 108.947).getLatitudeE6(), layers(taxi).get(0).getItemCopy(0).getPoint().b());
		// a point picked on the map: a long press marks it, a tap on the mark offers the search
		for (int i = 0; i < 2; i++)
			taxi.findViewById(R.id.radiusUpAltButton).performClick();
		// The two steps up from 500 m reach 1 km, which found checks after this pick.
		pick(taxi, new NgeoPoint(34.2570, 108.9560));
		confirm(taxi, "是否搜索选中位置周边空载的士？");
		// A map pick replaces the field's text with this label.
		assertEquals("地图上的点", text(taxi, R.id.taxiSearchInput));
		assertEquals(3, found(taxi, "1公里范围空车 "));
		// the saved address, restored when the screen opens again and chosen from the history
		taxi = openTaxi();
		assertEquals("钟楼", text(taxi, R.id.taxiSearchInput));
		Drive.tap(taxi, "选择");
		// Item 1 of the chooser lists saved addresses.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ListView history = (ListView) taxi.findViewById(R.id.taxi_header_search_result);
		Drive.idle();
		assertEquals(" [钟楼] [碑林区东西南北大街交汇处]", AppStartTest.shown(history));
		history.performItemClick(history.getChildAt(0), 0, 0);
		confirm(taxi, "是否查询 “钟楼” 附近的的士？");
		// Same place, now at 1 km, so four taxis instead of the three found at 500 m.
		assertEquals(4, found(taxi, "1公里范围空车 "));
	}

	@Test
	public void aTaxisDetailsAndTrackAndACarWithoutTrack() throws Exception {
		Taxi taxi = openTaxi();
		Drive.tap(taxi, "选择");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Drive.tap(taxi, "查询");
		searched();
		// The moving car comes first: its run expects no toast, and after the parked car its toast
		// would still be the latest.
		String[][] cars = { { "陕AU1357", "西安天智出租汽车公司" }, { "陕AW0001", "西安市出租汽车公司" } };
		for (String[] car : cars) {
			NmapItemOverlay taxis = layers(taxi).get(1);
			int i = 0;
			// Marker order is not fixed, so the taxi is located by the plate in its title.
			while (!taxis.getItemCopy(i).getTitle().equals(car[0]))
				i++;
			tapAt(taxi, onScreen(taxi, new NgeoPoint(taxis.getItemCopy(i).getPoint())));
			assertEquals(" [的士信息] [公司：" + car[1] + "\n车牌：" + car[0] + "] [行车轨迹] [关闭]", Drive.dialogText());
			Drive.tap(Drive.dialog().getWindow().getDecorView(), "行车轨迹");
			TaxiLocusActivity locus = (TaxiLocusActivity) Drive.next(taxi);
			Drive.idle();
			assertEquals(" [返回] [行车轨迹] [" + car[1] + "] [车牌号：" + car[0] + "] [城市交通]",
					AppStartTest.shown(locus.getWindow().getDecorView()));
			// Set if any overlay on the track screen is a RouteOverlay.
			boolean track = false;
			for (Object overlay : locus.getMapView().getOverlays())
				track |= overlay instanceof RouteOverlay;
			// the moving car's last ten minutes are drawn; the parked car has no track
			assertEquals(car[0].equals("陕AU1357"), track);
			assertEquals(track ? null : "该辆车暂无行驶轨迹", ShadowToast.getTextOfLatestToast());
		}
	}

	/** Long-presses the point on the map and taps the mark that appears there. */
	static void pick(Taxi taxi, NgeoPoint point) {
		Point at = onScreen(taxi, point);
		Drive.touch(taxi.findViewById(R.id.basic_mapView), MotionEvent.ACTION_DOWN, at.x, at.y);
		// Holding one second between down and up makes the touch a long press, which marks the
		// point.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Drive.touch(taxi.findViewById(R.id.basic_mapView), MotionEvent.ACTION_UP, at.x, at.y);
		Drive.idle();
		// A tap on the new mark asks whether to search around it.
		tapAt(taxi, onScreen(taxi, point));
	}

	@Test
	public void addressPanelChecksSavesOnceAndPickingGoesOn() throws Exception {
		Taxi taxi = openTaxi();
		long t = SystemClock.uptimeMillis();
		taxi.findViewById(R.id.taxiSearchInput).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		View panel = taxi.findViewById(R.id.taxi_address_panel);
		TextView input = (TextView) taxi.findViewById(R.id.taxi_header_search_input);
		ListView list = (ListView) taxi.findViewById(R.id.taxi_header_search_result);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The panel checks its input on each change, so the "#" is refused without pressing
		// anything.
		input.setText("钟楼#");
		Drive.idle();
		assertEquals(" [提示信息] [不能输入非法字符，请重新输入] [关闭]", Drive.dialogText());
		Drive.tap(Drive.dialog().getWindow().getDecorView(), "关闭");
		// Input of only spaces is refused as empty.
		input.setText("  ");
		Drive.idle();
		assertEquals(" [提示信息] [请输入地址] [关闭]", Drive.dialogText());
		Drive.tap(Drive.dialog().getWindow().getDecorView(), "关闭");
		// the same place chosen twice is saved once
		for (int i = 0; i < 2; i++) {
			// Each pass reopens the panel, searches the same place and confirms it.
			taxi.findViewById(R.id.taxiSearchInput).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
			input.setText("钟楼");
			assertTrue(Drive.until(() -> list.getCount() == 1));
			list.performItemClick(list.getChildAt(0), 0, 0);
			confirm(taxi, "是否查询 “钟楼” 附近的的士？");
		}
		taxi.findViewById(R.id.taxiSearchInput).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		Drive.idle();
		// The place chosen twice appears once in the history.
		assertEquals(" [钟楼] [碑林区东西南北大街交汇处]", AppStartTest.shown(list));
		// back closes the panel first, then the screen; the volume keys are left to the system
		taxi.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		// The back key pressed with the panel open closes only the panel; the screen stays.
		assertEquals(View.GONE, panel.getVisibility());
		assertTrue(!taxi.isFinishing());
		// False means the screen leaves the volume key unhandled.
		assertFalse(taxi.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		// a picked point searched, another one can be picked
		pick(taxi, new NgeoPoint(34.2570, 108.9560));
		confirm(taxi, "是否搜索选中位置周边空载的士？");
		// Picking works again after a search, and its question is left unanswered.
		pick(taxi, new NgeoPoint(34.2610, 108.9470));
		assertEquals(" [提示信息] [是否搜索选中位置周边空载的士？] [确定] [取消]", Drive.dialogText());
		// With the panel closed, back finishes the screen even while the question dialog is open.
		taxi.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(taxi.isFinishing());
	}

	@Test
	public void aSavedAddressWithACommaIsKeptWhole() throws Exception {
		Taxi taxi = openTaxi();
		long t = SystemClock.uptimeMillis();
		taxi.findViewById(R.id.taxiSearchInput).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		((TextView) taxi.findViewById(R.id.taxi_header_search_input)).setText("小雁塔");
		ListView list = (ListView) taxi.findViewById(R.id.taxi_header_search_result);
		assertTrue(Drive.until(() -> list.getCount() == 1));
		list.performItemClick(list.getChildAt(0), 0, 0);
		confirm(taxi, "是否查询 “小雁塔” 附近的的士？");
		// the screen opened again restores it, and its history lists it whole
		Taxi again = openTaxi();
		assertEquals("小雁塔", text(again, R.id.taxiSearchInput));
		again.findViewById(R.id.taxiSearchInput).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		Drive.idle();
		// The comma inside the saved address stays part of a single history entry.
		assertEquals(" [小雁塔] [碑林区友谊西路72号,荐福寺内]", AppStartTest.shown(again.findViewById(R.id.taxi_header_search_result)));
	}
}
