package xxt.com.cn.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import server.StubServer;

/** Drives the app's screens in tests as a user would (next to AppStartTest's start, nextStarted and shown). */
public final class Drive {

	/** The activity that an intent names, created from it as the host would. */
	public static Activity open(Intent intent) throws Exception {
		// The intent must name a component. setup() carries the activity through create, start,
		// postCreate, resume and visible.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** The screen that this one starts next, or null. */
	public static Activity next(Activity from) throws Exception {
		// This returns null when nothing is started within nextStarted's wait.
		Intent intent = AppStartTest.nextStarted(from);
		return intent == null ? null : open(intent);
	}

	/** Clicks the shown view with this text, else one whose text starts so (or the row holding it); runs what it posted. */
	public static void tap(View root, String text) {
		// An exact match wins first, so a text that also begins a longer one earlier in view order
		// still hits its own view.
		View view = find(root, text, true);
		if (view == null)
			view = find(root, text, false);
		assertNotNull(text, view);
		// A disabled view fails here, rather than the click quietly doing nothing.
		assertTrue(text, view.isEnabled());
		// A label inside a row or button layout clicks its nearest clickable ancestor. If none is
		// clickable, the view itself is clicked.
		while (!view.isClickable() && view.getParent() instanceof View)
			view = (View) view.getParent();
		view.performClick();
		idle();
	}

	public static void tap(Activity screen, String text) {
		tap(screen.getWindow().getDecorView(), text);
	}

	/**
	 * The search is depth-first in view order and skips hidden subtrees. The first match wins.
	 */
	private static View find(View view, String text, boolean whole) {
		if (view.getVisibility() != View.VISIBLE)
			return null;
		if (view instanceof TextView && (whole ? ((TextView) view).getText().toString().equals(text)
				: ((TextView) view).getText().toString().startsWith(text)))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text, whole);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The texts that a screen shows, in view order. */
	public static String shown(Activity screen) {
		return AppStartTest.shown(screen.getWindow().getDecorView());
	}

	/** The latest dialog, while it is shown. */
	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The texts of the dialog shown, "" when none. */
	public static String dialogText() {
		Dialog dialog = dialog();
		return dialog == null ? "" : AppStartTest.shown(dialog.getWindow().getDecorView());
	}

	/** Runs what the main looper has due, with the next frame's layout. */
	public static void idle() {
		// This gives only 20 ms of looper time and no real sleep. Use until for results from
		// worker threads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Runs the main looper, letting worker threads (server requests) work, until the condition holds (~6 s at most). */
	public static boolean until(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before each round and once more at the end. 300 rounds give 15
		// s of looper time and about 6 s of real sleep.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		return condition.getAsBoolean();
	}

	/** Dispatches a touch of this action at (x, y) in the view. */
	public static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same, and meta state is 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Fixes the server stand-in's clock at hh:mm:00 today. */
	public static void clock(int hour, int minute) {
		// Only hour, minute and second are set, so the date stays today's and milliseconds stay as
		// they are.
		Calendar now = Calendar.getInstance();
		now.set(Calendar.HOUR_OF_DAY, hour);
		now.set(Calendar.MINUTE, minute);
		now.set(Calendar.SECOND, 0);
		// This stays fixed until it is set back to null, as AirportTest does after each test.
		StubServer.clock = now.getTime();
	}

	/** The rows of one of the server stand-in's data files. */
	public static List<String[]> data(String file) throws Exception {
		List<String[]> rows = new ArrayList<String[]>();
		// The path is relative to the working directory, so tests run from the project root. Only
		// a line starting with "#" in its first column is skipped.
		for (String line : Files.readAllLines(Paths.get("stubs/server/data", file), StandardCharsets.UTF_8))
			if (!line.trim().isEmpty() && !line.startsWith("#"))
				rows.add(line.split("\t", -1));
		return rows;
	}
}
