package com.cn.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import server.StubServer;
import xxt.com.cn.R;
import xxt.com.cn.ui.AppStartTest;

/** The bus jobs, driven from the screens as a user would, against the server stand-in at a fixed clock. */
@RunWith(RobolectricTestRunner.class)
public class BusJobsTest {

	@After
	public void resetClock() {
		StubServer.clock = null;
	}

	/** Fixes the stand-in's clock at hh:mm:00 today. */
	static void clock(int hour, int minute) {
		Calendar now = Calendar.getInstance();
		now.set(Calendar.HOUR_OF_DAY, hour);
		now.set(Calendar.MINUTE, minute);
		now.set(Calendar.SECOND, 0);
		StubServer.clock = now.getTime();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the app and opens the bus module's line search as the bus entry's tab does. */
	static BusLine busEntry() throws Exception {
		Activity main = AppStartTest.start().get(1);
		main.findViewById(R.id.menu_bus).performClick();
		assertEquals(TabMainBus.class.getName(), AppStartTest.nextStarted(main).getComponent().getClassName());
		return open(BusLine.class, new Intent(main, BusLine.class));
	}

	/** Runs the main looper, waiting for worker threads, until the condition holds (~6 s at most). */
	static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		return done.getAsBoolean();
	}

	static String shown(Activity screen) {
		return AppStartTest.shown(screen.getWindow().getDecorView());
	}

	static String dialogShown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing() ? "" : AppStartTest.shown(dialog.getWindow().getDecorView());
	}

	static View withText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE)
			return null;
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	static void click(Activity screen, String text) {
		withText(screen.getWindow().getDecorView(), text).performClick();
	}

	/** Clicks the item of the latest list dialog that shows the text. */
	static void choose(String text) {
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
			ImageView bus = (ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.id_bus);
			marks.add(shadowOf(bus.getDrawable()).getCreatedFromResId());
		}
		return marks;
	}

	static final int NONE = R.drawable.iconfont_bus, AT = R.drawable.iconfont_bus_arrive,
			LEFT = R.drawable.iconfont_bus_left;

	@Test
	public void lineSearch() throws Exception {
		BusLine search = busEntry();
		type(search, R.id.line_inputbox, " ");
		click(search, "查询");
		assertTrue(idleUntil(() -> dialogShown().contains("请输入查询内容")));
		type(search, R.id.line_inputbox, "6#");
		click(search, "查询");
		assertTrue(idleUntil(() -> dialogShown().contains("暂不支持特殊字符")));
		assertEquals("6", ((EditText) search.findViewById(R.id.line_inputbox)).getText().toString());
		type(search, R.id.line_inputbox, "99");
		click(search, "查询");
		assertTrue(idleUntil(() -> dialogShown().contains("没有结果数据")));
		type(search, R.id.line_inputbox, "6");
		click(search, "查询");
		assertTrue(idleUntil(() -> dialogShown().contains("请选择公交线路")));
		assertTrue(dialogShown().contains("[请选择公交线路] [610路] [603路] [36路]"));
		choose("603路");
		Intent sent = AppStartTest.nextStarted(search);
		assertEquals(RealtimeBusLine.class.getName(), sent.getComponent().getClassName());
		assertEquals("603路", sent.getStringExtra("LineName"));
		type(search, R.id.line_inputbox, "610");
		click(search, "查询");
		sent = AppStartTest.nextStarted(search);
		assertEquals("610路", sent.getStringExtra("LineName"));
	}
}
