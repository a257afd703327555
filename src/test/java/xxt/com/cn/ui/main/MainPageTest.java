/*
 * Starts the app and checks the main page's weather banner and skin, the first-run disclaimer, the
 * back-key exit dialog, and a stored skin choice. The expected weather icon is picked from
 * weather.txt by the day of the year. Confirming exit reaches System.exit, so the test installs a
 * SecurityManager whose checkExit throws and catches that exception. The @After method removes
 * that manager and resets SkinTheme.skinType.
 */
package xxt.com.cn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xxt.com.cn.ui.Drive.dialog;
import static xxt.com.cn.ui.Drive.dialogText;
import static xxt.com.cn.ui.Drive.next;
import static xxt.com.cn.ui.Drive.tap;

import java.security.Permission;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import xxt.com.cn.R;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;
import xxt.com.cn.ui.skin.SkinTheme;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

	@After
	public void reset() {
		// skinType is static, so a skin loaded in one test would otherwise stay for the next.
		SkinTheme.skinType = 1;
		System.setSecurityManager(null);
	}

	private static String background(View view) {
		// Maps the background drawable back to its resource entry name, such as weather_qingtian.
		return view.getResources().getResourceEntryName(shadowOf(view.getBackground()).getCreatedFromResId());
	}

	/** Weather banner, the first-run disclaimer and not again after it, the exit dialog. */
	@Test
	public void mainPage() throws Exception {
		List<Activity> reached = AppStartTest.start();
		Activity main = reached.get(1);
		List<String[]> days = Drive.data("weather.txt");
		// The row is the day of the year modulo the row count; with 12 rows, day 40 picks row 4.
		// Column 1 is the icon name, and "qing" maps to the resource named qingtian.
		String icon = days.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % days.size())[1];
		assertEquals("weather_" + (icon.equals("qing") ? "qingtian" : icon), background(main.findViewById(R.id.weatherImage)));
		assertEquals("skin_blue_head_bg", background(main.findViewById(R.id.common_root)));

		Activity disclaimer = reached.get(2);
		assertEquals(Disclaimer.class, disclaimer.getClass());
		tap(disclaimer, "我已阅读");
		// Accepting the disclaimer opens a new main page and finishes the disclaimer; that page
		// starts nothing, so the disclaimer does not come back.
		Activity again = next(disclaimer);
		assertEquals(MainPage.class, again.getClass());
		assertTrue(disclaimer.isFinishing());
		assertNull(AppStartTest.nextStarted(again));

		// Back opens the exit dialog, and cancelling closes it with no dialog left.
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(dialogText().contains("确定要退出"));
		tap(dialog().getWindow().getDecorView(), "取消");
		assertNull(dialog());
		// the volume keys are left to the system
		assertFalse(again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// checkPermission is left empty so that only exit is blocked; checkExit throws so that
		// System.exit cannot end the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			tap(dialog().getWindow().getDecorView(), "确定");
		} catch (SecurityException exit) {
		}
		// Confirming exit kills the process, as ShadowProcess records, and finishes both main
		// pages.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertTrue(main.isFinishing() && again.isFinishing());
	}

	/** The skin chosen earlier (a stored one; the first run's is blue above). */
	@Test
	public void chosenSkin() throws Exception {
		// The value "4" stored under this key before the start makes the main page use the red
		// head.
		RuntimeEnvironment.getApplication().getSharedPreferences("xxt.com.cn.basic", 0).edit()
				.putString("esurfingcom.com.cn.ui.SkinType", "4").commit();
		Activity main = AppStartTest.start().get(1);
		assertEquals("skin_red_head_bg", background(main.findViewById(R.id.common_root)));
	}
}
