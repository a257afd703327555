/*
 * Opens the weather screen from the main page and checks today's fields and four forecast days
 * against weather.txt. The data row for a day is chosen by its day of year modulo the number of
 * rows, so the expected values move with the real date while the test stays the same.
 */
package bus.com.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

	/** WeatherActivity from the main page: today's weather and the four days after it, from the stand-in. */
	@Test
	public void todayAndFourDaysAfter() throws Exception {
		Activity main = AppStartTest.start().get(1);
		Drive.tap(main, "天气");
		Activity weather = Drive.next(main);
		// The city text is filled asynchronously, so the test waits for 西安 before reading any
		// other field.
		assertTrue(Drive.until(() -> text(weather, R.id.city).equals("西安")));
		List<String[]> days = Drive.data("weather.txt");
		Calendar day = Calendar.getInstance();
		int today = day.get(Calendar.DAY_OF_YEAR);
		// Example: on day of year 45 with 7 rows, 45 % 7 = 3 picks row 3; each following day takes
		// the next row and wraps round to row 0.
		String[] d = days.get(today % days.size());
		assertEquals(d[0], text(weather, R.id.weather0));
		assertEquals(d[3], text(weather, R.id.wind0));
		// The humidity view joins fields 7, 4 and 5 with no separator, then " 湿度" and field 6.
		assertEquals(d[7] + d[4] + d[5] + " 湿度" + d[6], text(weather, R.id.humidity0));
		assertEquals(d[2] + " " + d[8], text(weather, R.id.temprang0));
		assertTrue(text(weather, R.id.publishtime).matches("今天\\d\\d:\\d\\d发布"));
		int[] weekdays = { R.id.weekday1, R.id.weekday2, R.id.weekday3, R.id.weekday4 };
		int[] temps = { R.id.weather1, R.id.weather2, R.id.weather3, R.id.weather4 };
		// Icon ids start at weatherimg2 while the weekday and temperature ids start at 1, so index
		// i pairs weekday(i+1) with weatherimg(i+2).
		int[] icons = { R.id.weatherimg2, R.id.weatherimg3, R.id.weatherimg4, R.id.weatherimg5 };
		for (int i = 0; i < 4; i++) {
			day.add(Calendar.DAY_OF_YEAR, 1);
			String[] f = days.get((today + i + 1) % days.size());
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
			// string from 日 to 六.
			assertEquals("星期" + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1), text(weather, weekdays[i]));
			assertEquals(f[2], text(weather, temps[i]));
			int icon = shadowOf(((ImageView) weather.findViewById(icons[i])).getDrawable()).getCreatedFromResId();
			// A data key of "qing" is shown with the drawable named "qingtian"; any other key
			// names its drawable directly.
			assertEquals(f[1].equals("qing") ? "qingtian" : f[1], weather.getResources().getResourceEntryName(icon));
		}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
