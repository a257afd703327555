package app.com.cn.ui.subway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.model.Station;
import xxt.com.cn.R;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;

/**
 * The metro screen's jobs on the app's own database, opened from the main page or by the intent its entry sends. The map is 1800x1900
 * units shown at scale 0.8; its first frame centres map point (809, 327), so a station at map (x, y) sits at
 * (x - 809, y - 327) * scale from the view's centre.
 */
@RunWith(RobolectricTestRunner.class)
public class SubwayTest {
	private Subway screen;
	private MetroView map;


	/** Opens the metro screen from the intent that the main page's entry sends. */
	private void open() {
		open(new Intent(RuntimeEnvironment.getApplication(), Subway.class));
	}

	private void open(Intent sent) {
		// setup() runs create, start and resume, so the map view exists for the draw below.
		screen = Robolectric.buildActivity(Subway.class, sent).setup().get();
		// Tap offsets in these tests are measured from the centre that the first drawn frame sets.
		map = (MetroView) screen.findViewById(R.id.subwaySurfaceView);
		// the first frame the device draws when the screen shows
		map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private static void idle() throws InterruptedException {
		// Ten rounds of 50 ms looper time plus 10 ms real time give 500 ms on the main looper and
		// about 100 ms for background threads.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
	}

	/** Taps the map at map units (dx, dy) from the view's centre, at the given scale. */
	private void tap(float dx, float dy, float scale) {
		// Worked: map point (816, 320) at scale 0.8 gives dx 7 and dy -7, so the tap lands 5.6 px
		// right of and 5.6 px above the centre.
		float x = map.getWidth() / 2 + dx * scale, y = map.getHeight() / 2 + dy * scale;
		Drive.touch(map, MotionEvent.ACTION_DOWN, x, y);
		Drive.touch(map, MotionEvent.ACTION_UP, x, y);
	}

	/** The station that a tap at (dx, dy) puts into the station input. */
	private String tapped(float dx, float dy, float scale) {
		// Cleared first, so a tap that picks nothing does not return an earlier station.
		text(R.id.stationInput, "");
		tap(dx, dy, scale);
		return text(R.id.stationInput);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private void text(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Clicks the shown button with this text, on the dialog in front if one shows. */
	private void click(String label) throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A closed dialog can remain the latest one, so isShowing decides between that dialog and
		// the screen.
		View window = (dialog != null && dialog.isShowing() ? dialog.getWindow() : screen.getWindow()).getDecorView();
		assertTrue(label, click(window, label));
		idle();
	}

	private static boolean click(View view, String label) {
		// Hidden views and everything under them are skipped. The search is depth-first and stops
		// at the first matching button.
		if (view.getVisibility() != View.VISIBLE)
			return false;
		if (view instanceof Button && label.equals(((Button) view).getText().toString()))
			return view.performClick();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (click(((ViewGroup) view).getChildAt(i), label))
					return true;
		return false;
	}

	private static String dialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails when the latest dialog has been closed.
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void routeBetweenTwoStations() throws Exception {
		Activity main = AppStartTest.start().get(1);
		main.findViewById(R.id.menu_subway).performClick();
		open(AppStartTest.nextStarted(main));
		// tapped on the map: the input touched last takes the station
		Drive.touch(screen.findViewById(R.id.startInput), MotionEvent.ACTION_DOWN, 5, 5);
		// 行政中心 sits at map (816, 320) and 北苑 at (812, 212), as the asserts below confirm.
		tap(816 - 809, 320 - 327, 0.8F);
		Drive.touch(screen.findViewById(R.id.endInput), MotionEvent.ACTION_DOWN, 5, 5);
		tap(812 - 809, 212 - 327, 0.8F);
		assertEquals("行政中心", text(R.id.startInput));
		assertEquals("北苑", text(R.id.endInput));
		// ⇄ swaps the two inputs.
		click("⇄");
		assertEquals("北苑", text(R.id.startInput));
		assertEquals("行政中心", text(R.id.endInput));
		click("查询");
		// The stations are two apart with no change, so one line is listed, indented by tabs.
		assertEquals("起始站点：北苑\n抵达站点：行政中心\n站点数量：2 站\n换乘次数：0 次\n换乘线路：\n\t\t\t\t\t二号线",
				dialog(R.id.confirm_message));
		click("关闭窗口");

		// typed, with suggestions
		screen.findViewById(R.id.startInput).requestFocus();
		text(R.id.startInput, "北");
		idle();
		ListAdapter suggestions = ((android.widget.AutoCompleteTextView) screen.findViewById(R.id.startInput)).getAdapter();
		assertEquals(4, suggestions.getCount());
		assertEquals("北大街", ((TextView) suggestions.getView(0, null, null)).getText().toString());
		text(R.id.startInput, "北客站");
		text(R.id.endInput, "纺织城");
		click("查询");
		assertEquals("换乘方案", dialog(R.id.confirm_title));
		assertEquals("起始站点：北客站\n抵达站点：纺织城\n站点数量：18 站\n换乘次数：1 次\n换乘线路：\n\t\t\t\t\t二号线\n\t\t\t\t\t一号线",
				dialog(R.id.confirm_message));
		// its line on the map: from the start down line 2 to 北大街 and along line 1 to the end
		LineSelection route = screen.getHighlighter();
		List stops = route.getStations();
		assertEquals("北客站", ((Station) stops.get(0)).getStationName());
		assertEquals("北大街", ((Station) stops.get(9)).getStationName());
		assertEquals("纺织城", ((Station) stops.get(stops.size() - 1)).getStationName());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.clearButton).getVisibility());
		click("关闭窗口");

		text(R.id.endInput, "北客站");
		click("查询");
		// When start and end are the same, only a toast shows and no dialog opens.
		assertEquals("起点和终点在同一位置", toast());
		text(R.id.endInput, "大唐西市");
		click("查询");
		// A name the inputs do not resolve gets the prompt to type or pick a station.
		assertEquals("请输入或在示意图上选择站点", toast());
	}

	@Test
	public void stationTimetable() throws Exception {
		open();
		screen.findViewById(R.id.stationTab).performClick();
		text(R.id.stationInput, "北大街");
		click("查询");
		assertEquals("北大街", dialog(R.id.confirm_title));
		assertEquals("【一号线】\n  开往　纺织城\n\t\t首车 06:18\t末车 23:18\n  开往　后卫寨\n\t\t首车 06:18\t末车 23:18\n\n"
				+ "【二号线】\n  开往　韦曲南\n\t\t首车 06:18\t末车 23:18\n  开往　北客站\n\t\t首车 06:22\t末车 23:22\n\n",
				dialog(R.id.confirm_message));
		click("关闭窗口");
		// the map is centred on it
		assertEquals("北大街", tapped(0, 0, 0.8F));

		text(R.id.stationInput, "大雁塔");
		click("查询");
		// 大雁塔's title carries its line in brackets, while 北大街 above has a plain title.
		assertEquals("大雁塔 [三号线]", dialog(R.id.confirm_title));
		assertTrue(dialog(R.id.confirm_message).contains("开往　保税区\n\t\t首车 06:14\t末车 23:14"));
	}

	@Test
	public void lineTimetable() throws Exception {
		open();
		screen.findViewById(R.id.lineTab).performClick();
		((Spinner) screen.findViewById(R.id.lineSpinner)).setSelection(1);
		idle();
		assertEquals("北客站方向", text(R.id.tipText));
		assertEquals("韦曲南方向", text(R.id.tipView));
		ListView list = (ListView) screen.findViewById(R.id.stationListView);
		assertEquals(21, list.getAdapter().getCount());
		View row = list.getAdapter().getView(10, null, list);
		assertEquals(" [11] [钟楼] [06:20-23:20] [06:20-23:20]", AppStartTest.shown(row));
		// the list and the map, in turn
		assertEquals(View.VISIBLE, screen.findViewById(R.id.transferDetailPanel).getVisibility());
		screen.findViewById(R.id.toggleButton).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lineDetailPanel).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.transferDetailPanel).getVisibility());
		screen.findViewById(R.id.toggleButton).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.lineDetailPanel).getVisibility());
		// Three clicks leave the panels as one click did.
		screen.findViewById(R.id.toggleButton).performClick();
		// a row opens its station
		list.performItemClick(row, 10, 10);
		idle();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.stationPanel).getVisibility());
		assertEquals("钟楼", text(R.id.stationInput));
		assertEquals("钟楼", tapped(0, 0, 0.8F));
	}

	@Test
	public void metroMap() throws Exception {
		open();
		screen.findViewById(R.id.stationTab).performClick();
		assertEquals("大明宫西", tapped(820 - 809, 452 - 327, 0.8F));
		// Zoom steps by 0.2 between 0.6 and 1.0. One + gives 1.0 and a second only toasts; two -
		// give 0.6 and a third toasts.
		click("+");
		assertEquals("大明宫西", tapped(820 - 809, 452 - 327, 1F));
		click("+");
		assertEquals("已缩放到最大比例", toast());
		click("-");
		click("-");
		assertEquals("大明宫西", tapped(820 - 809, 452 - 327, 0.6F));
		click("-");
		assertEquals("已缩放到最小比例", toast());
		// Back to 0.8 for the pan below.
		click("+");
		// panning: dragging up by 50 units brings the station below into the centre
		assertEquals("行政中心", tapped(816 - 809, 320 - 327, 0.8F));
		float x = map.getWidth() / 2, y = map.getHeight() / 2;
		Drive.touch(map, MotionEvent.ACTION_DOWN, x, y);
		Drive.touch(map, MotionEvent.ACTION_MOVE, x, y - 50 * 0.8F);
		Drive.touch(map, MotionEvent.ACTION_UP, x, y - 50 * 0.8F);
		// 凤城五路 at map y 368 was 41 units below centre. After the 50-unit drag it is 9 above: 368 -
		// 327 - 50 = -9.
		assertEquals("凤城五路", tapped(820 - 809, 368 - 327 - 50, 0.8F));

		// a highlighted route dims the map and stops picking until it is cleared
		screen.findViewById(R.id.transferTab).performClick();
		text(R.id.startInput, "北苑");
		text(R.id.endInput, "行政中心");
		click("查询");
		click("关闭窗口");
		// the route's middle station is in the centre
		Drive.touch(screen.findViewById(R.id.startInput), MotionEvent.ACTION_DOWN, 5, 5);
		// The start already reads 北苑, so an unchanged input shows the tap picked nothing while the
		// route was shown.
		tap(0, 0, 0.8F);
		assertEquals("北苑", text(R.id.startInput));
		screen.findViewById(R.id.clearButton).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.clearButton).getVisibility());
		assertEquals(0, screen.getHighlighter().getStationCount());
		tap(0, 0, 0.8F);
		// After clearing, the same centre tap picks the centred station.
		assertEquals("运动公园", text(R.id.startInput));
	}

	@Test
	public void stationOnTheStreetMap() throws Exception {
		open();
		screen.findViewById(R.id.stationTab).performClick();
		text(R.id.stationInput, "钟楼");
		click("查询");
		click("查看地图");
		Intent sent = shadowOf(screen).getNextStartedActivity();
		SubwayInMap street = Robolectric.buildActivity(SubwayInMap.class, sent).setup().get();
		idle();
		// 钟楼's point in millionths of a degree, 34.261 and 108.947. It must land within 1 px of
		// the view centre.
		Point centre = street.getMapView().getProjection().toScreen(new NgeoPoint(34261000, 108947000), null);
		assertEquals(street.getMapView().getViewWidth() / 2, centre.x, 1);
		assertEquals(street.getMapView().getViewHeight() / 2, centre.y, 1);
	}
}
