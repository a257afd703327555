/*
 * Checks the train search screen in its two modes, by departure and arrival city and by train
 * number. The tests drive the validation dialogs and compare result lists rendered as bracketed
 * text. Each test sets StubServer's clock before searching, so G652's on-time or late status
 * follows that hour, and resetClock clears the static clock afterwards. The second test opens the
 * screen a second time to show that the last search of each mode is filled back in.
 */
package xxt.com.cn.ui.railway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.widget.EditText;

import server.StubServer;
import xxt.com.cn.R;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;

/** The train jobs against the server stand-in, its clock at a fixed hour of today (the day the app asks for). */
@RunWith(RobolectricTestRunner.class)
public class RailwayTest {

	@After
	public void resetClock() {
		StubServer.clock = null;
	}

	/**
	 * Sets no clock; each test sets it before calling.
	 */
	static Railway openRailway() throws Exception {
		Activity main = AppStartTest.start().get(1);
		main.findViewById(R.id.menu_railway).performClick();
		return (Railway) Drive.next(main);
	}

	static EditText field(Activity screen, int id) {
		return (EditText) screen.findViewById(id);
	}

	static void searchRefused(Railway railway, String message) {
		Drive.tap(railway, "查询");
		// Every refusal uses the same dialog title and close button, so only the message varies.
		assertEquals(" [提示信息] [" + message + "] [关闭]", Drive.dialogText());
		Drive.tap(Drive.dialog().getWindow().getDecorView(), "关闭");
	}

	static String rows(Activity detail) {
		Drive.idle();
		return AppStartTest.shown(detail.findViewById(R.id.routeListView));
	}

	@Test
	public void trainsByCitiesAndByNumber() throws Exception {
		// At 7:00 the 08:00 G652 is still listed as on time.
		Drive.clock(7, 0);
		Railway railway = openRailway();
		searchRefused(railway, "出发城市不能为空");
		field(railway, R.id.railwayFrom).setText("西安");
		searchRefused(railway, "抵达城市不能为空");
		field(railway, R.id.railwayTo).setText("bj");
		searchRefused(railway, "抵达城市仅支持中文");
		assertEquals("", field(railway, R.id.railwayTo).getText().toString());
		field(railway, R.id.railwayTo).setText("西安");
		searchRefused(railway, "出发城市和抵达城市不能一样");
		field(railway, R.id.railwayTo).setText("北京");
		Drive.tap(railway, "查询");
		Activity detail = Drive.next(railway);
		assertEquals(" [西安] [→] [北京]", AppStartTest.shown(detail.findViewById(R.id.route)));
		assertEquals(" [G652] [西安北] [北京西] [08:00] [13:58] [高速动车] [1216 km] [5小时58分] [正点]"
				+ " [T42] [西安] [北京西] [20:08] [07:29] [特快] [1200 km] [11小时21分] [正点]", rows(detail));
		// Moving the clock past G652's 08:00 departure and then reloading gives it the late
		// status.
		Drive.clock(9, 0);
		detail.findViewById(R.id.choose_city_return).performClick();
		// The reload does not finish at once, so the rows are polled until a late status appears.
		assertTrue(Drive.until(() -> rows(detail).contains("晚点")));
		assertTrue(rows(detail).startsWith(" [G652] [西安北] [北京西] [08:00] [13:58] [高速动车] [1216 km] [5小时58分] [晚点]"));
		// by train number
		railway.findViewById(R.id.radio_arrive_desc).performClick();
		// The number-mode radio button was just clicked; from now on the departure field takes the
		// train number.
		searchRefused(railway, "车次不能为空");
		field(railway, R.id.railwayFrom).setText("特快");
		searchRefused(railway, "车次查询不支持中文和特殊字符");
		// Lower-case input is accepted and shown upper-case as K1134.
		field(railway, R.id.railwayFrom).setText("k1134");
		Drive.tap(railway, "查询");
		Activity byNumber = Drive.next(railway);
		assertEquals(" [K1134] [西安] [成都] [17:45] [09:05] [快速] [842 km] [15小时20分] [正点]", rows(byNumber));
		// A number search shows no city-pair header, so no arrow appears anywhere on the result
		// screen.
		assertTrue(!AppStartTest.shown(byNumber.getWindow().getDecorView()).contains("→"));
	}

	@Test
	public void lastSearchesKeptPerModeAndXianFilledIn() throws Exception {
		Drive.clock(9, 0);
		Railway railway = openRailway();
		field(railway, R.id.railwayFrom).setText("西安");
		field(railway, R.id.railwayTo).setText("兰州");
		Drive.tap(railway, "查询");
		Drive.next(railway);
		railway.findViewById(R.id.radio_arrive_desc).performClick();
		field(railway, R.id.railwayFrom).setText("T232");
		Drive.tap(railway, "查询");
		Drive.next(railway);
		// A fresh screen gets back both the city pair and, after switching mode, the train number.
		Railway again = openRailway();
		assertEquals("西安", field(again, R.id.railwayFrom).getText().toString());
		assertEquals("兰州", field(again, R.id.railwayTo).getText().toString());
		again.findViewById(R.id.radio_arrive_desc).performClick();
		assertEquals("T232", field(again, R.id.railwayFrom).getText().toString());
		// back to cities: a city other than 西安 left behind puts 西安 in the other field
		again.findViewById(R.id.radio_air_desc).performClick();
		// Switching back to the city mode keeps the destination that was restored.
		assertEquals("兰州", field(again, R.id.railwayTo).getText().toString());
		// Focus is placed before the edit and moved away after it; the other field is read only
		// after that move.
		field(again, R.id.railwayFrom).requestFocus();
		field(again, R.id.railwayFrom).setText("宝鸡");
		field(again, R.id.railwayTo).requestFocus();
		assertEquals("西安", field(again, R.id.railwayTo).getText().toString());
	}
}
