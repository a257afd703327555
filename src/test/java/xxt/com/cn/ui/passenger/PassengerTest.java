/*
 * Exercises the coach-ticket search screen. openPassenger fixes StubServer's clock before the app
 * starts. The tests then trigger validation dialogs and close them one by one, and valid searches
 * open a result screen whose trip list is compared as rendered text. pickDate drives the real
 * DatePickerDialog, so the screen's own date limits apply. label rebuilds the unpadded date text
 * the screen is expected to show. StubServer.clock is static and outlives a test, so resetClock
 * clears it after each one.
 */
package xxt.com.cn.ui.passenger;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import server.StubServer;
import xxt.com.cn.R;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;

/** The coach-ticket jobs from the main page's menu entry, the server stand-in's clock at 9:00 today. */
@RunWith(RobolectricTestRunner.class)
public class PassengerTest {

	@After
	public void resetClock() {
		StubServer.clock = null;
	}

	static Passenger openPassenger() throws Exception {
		// Set before the app starts, so the first trip list is already computed at 9:00.
		Drive.clock(9, 0);
		Activity main = AppStartTest.start().get(1);
		main.findViewById(R.id.menu_passenger).performClick();
		return (Passenger) Drive.next(main);
	}

	/** Picks the day some days from today in the date dialog; returns that day. */
	static Calendar pickDate(Passenger passenger, int days) {
		// The date label is tapped by its current text, so this works whatever date it shows.
		Drive.tap(passenger, ((TextView) passenger.findViewById(R.id.passenger_date)).getText().toString());
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, days);
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Drive.idle();
		return day;
	}

	static String dateShown(Passenger passenger) {
		return ((TextView) passenger.findViewById(R.id.passenger_date)).getText().toString();
	}

	static String label(Calendar day) {
		// Calendar.MONTH counts from 0, hence the +1, and no field is zero-padded: month 0 with
		// day 5 gives "-1-5".
		return "出发日期：" + day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DATE);
	}

	static void searchRefused(Passenger passenger, String message) {
		Drive.tap(passenger, "查询");
		assertEquals(message, Drive.dialogText());
		Drive.tap(Drive.dialog().getWindow().getDecorView(), "关闭");
	}

	static String trips(Activity detail) {
		Drive.idle();
		return AppStartTest.shown(detail.findViewById(R.id.dataList));
	}

	@Test
	public void coachTripsByDestinationStationAndDate() throws Exception {
		Passenger passenger = openPassenger();
		EditText destination = (EditText) passenger.findViewById(R.id.passenger_destPlace);
		assertEquals(label(Calendar.getInstance()), dateShown(passenger));
		searchRefused(passenger, " [提示信息] [抵达城市不能为空] [关闭]");
		destination.setText("hs");
		searchRefused(passenger, " [提示信息] [抵达城市仅支持中文] [关闭]");
		// Refused Latin input is also cleared from the field.
		assertEquals("", destination.getText().toString());
		destination.setText("西安");
		searchRefused(passenger, " [提示信息] [出发城市不能和抵达城市一样] [关闭]");
		destination.setText("华山");
		Drive.tap(passenger, "查询");
		// Today's search at 9:00: the 07:30 coach is still listed but with no seats left.
		Activity today = Drive.next(passenger);
		// the morning coach has left: no seats; the afternoon one still sells
		assertEquals(" [D001] [城东客运站] [城东客运站] [07:30] [高一级] [37] [45] [0]"
				+ " [S012] [三府湾客运站] [三府湾客运站] [13:20] [中级] [35] [39] [13]", trips(today));
		Calendar tomorrow = pickDate(passenger, 1);
		assertEquals(label(tomorrow), dateShown(passenger));
		((Spinner) passenger.findViewById(R.id.passenger_fromPlace)).setSelection(1);
		// Departure index 1 was just selected; idling lets the spinner's selection handling run
		// before the search.
		Drive.idle();
		Drive.tap(passenger, "查询");
		Activity detail = Drive.next(passenger);
		// The result header zero-pads the date with yyyy-MM-dd, unlike the search screen's label.
		assertEquals(" [西安] [→] [华山] [" + new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + "]",
				AppStartTest.shown((View) detail.findViewById(R.id.passenger_fromStation).getParent()));
		// Only the 07:30 coach is listed for tomorrow, and it still has 42 seats.
		assertEquals(" [D001] [城东客运站] [城东客运站] [07:30] [高一级] [37] [45] [42]", trips(detail));
		destination.setText("汉中");
		Drive.tap(passenger, "查询");
		// The wait's result is not asserted; the exact text check below fails if the dialog never
		// shows.
		Drive.until(() -> Drive.dialogText().contains("对不起"));
		assertEquals(" [对不起] [没有当天客运班次数据，请移步客运站资讯\n\t\t\t\t\t\t\t\t\t谢谢合作] [关闭]", Drive.dialogText());
	}

	@Test
	public void datesFromTodayToFiveDaysAheadOnly() throws Exception {
		Passenger passenger = openPassenger();
		assertEquals(label(pickDate(passenger, 5)), dateShown(passenger));
		// One day past the five-day limit and yesterday are both refused.
		for (int days : new int[] { 6, -1 }) {
			pickDate(passenger, days);
			assertEquals(" [客运信息] [仅限查询当天和未来 5 天客运信息！] [关闭]", Drive.dialogText());
			Drive.tap(Drive.dialog().getWindow().getDecorView(), "关闭");
			// After a refusal the shown date falls back to today, not to the five-day date
			// accepted before.
			assertEquals(label(Calendar.getInstance()), dateShown(passenger));
		}
	}
}
