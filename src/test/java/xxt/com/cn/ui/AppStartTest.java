package xxt.com.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import server.StubServer;
import xxt.com.cn.R;
import xxt.com.cn.ui.main.MainPage;
import xxt.com.cn.ui.welcome.Welcome;

/**
 * The app's start, with Robolectric as the host: starts the server stand-in, opens the launcher activity and follows
 * each activity that the app starts, printing what each screen shows. `mvn -q test -Dtest=AppStartTest` runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/** Starts the app at Welcome and follows it; returns the screens reached, in order. */
	public static List<Activity> start() throws Exception {
		// The stub server starts before the first screen opens, so the screens' requests have
		// something to answer.
		StubServer.start();
		List<Activity> reached = new ArrayList<Activity>();
		Intent next = new Intent().setClassName("xxt.com.cn", Welcome.class.getName());
		// The loop ends only when a screen starts nothing within nextStarted's wait, so the last
		// screen always costs the whole wait.
		while (next != null) {
			Activity screen = Drive.open(next);
			reached.add(screen);
			// This waits before printing, so the line shows the screen after its posted work has
			// run.
			next = nextStarted(screen);
			System.out.println("== " + screen.getClass().getSimpleName() + ": " + shown(screen.getWindow().getDecorView()));
		}
		return reached;
	}

	/** Runs the main looper (and waits for worker threads) until the screen starts another activity. */
	public static Intent nextStarted(Activity screen) throws InterruptedException {
		// 200 rounds give 20 s of main-looper time and about 4 s of real sleep. After that the
		// result is null.
		for (int i = 0; i < 200; i++) {
			// idleFor moves the paused looper's clock forward, so delayed posts fall due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null)
				return next;
			// The real sleep lets worker threads post their results before the next round runs
			// them.
			Thread.sleep(20);
		}
		return null;
	}

	/** The texts that a screen shows, in view order. */
	public static String shown(View view) {
		// A hidden view hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE)
			return "";
		StringBuilder text = new StringBuilder();
		// Each non-empty text adds " [text]", e.g. " [西安] [→] [北京]". Empty texts add nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			text.append(" [").append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				text.append(shown(((ViewGroup) view).getChildAt(i)));
		return text.toString();
	}

	@Test
	public void welcomeReachesMainPageWithWeather() throws Exception {
		List<Activity> reached = start();
		assertEquals(Welcome.class, reached.get(0).getClass());
		Activity main = reached.get(1);
		assertEquals(MainPage.class, main.getClass());
		List<String[]> days = Drive.data("weather.txt");
		// The expected row is the day of year modulo the row count, e.g. day 45 of 7 rows gives
		// index 3. Its third column is the weather text, and a run that crosses midnight can
		// expect the wrong day.
		String[] today = days.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % days.size());
		assertEquals(today[2], ((TextView) main.findViewById(R.id.weatherText)).getText().toString());
	}
}
