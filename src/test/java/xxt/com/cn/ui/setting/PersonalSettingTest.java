/*
 * Walks the personal-settings grid from the main page, opening each entry by position and checking
 * what it changes. Those changes land in several places: preferences under "xxt.com.cn.basic",
 * static fields on AppMain and SkinTheme, and the skin background of later screens. It also covers
 * feedback validation and the update check against version data read through Drive.data. reset
 * puts the static fields back after each test, because they outlive activities. The next test's
 * assertions expect a refresh interval of 20, history on, version 1.0 and skin type 1.
 */
package xxt.com.cn.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xxt.com.cn.ui.Drive.dialogText;
import static xxt.com.cn.ui.Drive.next;
import static xxt.com.cn.ui.AppStartTest.shown;
import static xxt.com.cn.ui.Drive.tap;
import static xxt.com.cn.ui.Drive.until;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import bus.com.cn.ui.RemindSetting;
import bus.com.cn.ui.Settings;
import xxt.com.cn.R;
import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;
import xxt.com.cn.ui.main.Disclaimer;
import xxt.com.cn.ui.skin.SkinChange;
import xxt.com.cn.ui.skin.SkinTheme;

@RunWith(RobolectricTestRunner.class)
public class PersonalSettingTest {
	/**
	 * Set by open; item taps entries on grid and returns the screens it opens.
	 */
	private Activity main, grid;

	@After
	public void reset() {
		SkinTheme.skinType = 1;
		AppMain.currentVersion = "1.0";
		AppMain.refreshInterval = 20;
		AppMain.recordHistory = true;
	}

	/** Taps the grid's item at this position and returns the screen it opens, if any. */
	private Activity item(int position) throws Exception {
		GridView items = grid.findViewById(R.id.gridview);
		items.performItemClick(items.getChildAt(position), position, position);
		Drive.idle();
		// Position 2 runs the update check, which shows a dialog and opens no screen, so there is
		// nothing to return.
		return position == 2 ? null : next(grid);
	}

	private static String background(Activity screen) {
		View root = screen.findViewById(R.id.common_root);
		// Maps the root's background back to the resource it was created from, so skins are
		// compared by resource entry name.
		return root.getResources().getResourceEntryName(shadowOf(root.getBackground()).getCreatedFromResId());
	}

	private void open() throws Exception {
		main = AppStartTest.start().get(1);
		tap(main, "个人设置");
		grid = next(main);
		assertEquals(PersonalSetting.class, grid.getClass());
	}

	/** Settings: refresh interval, search history, clearing the cache (sign-in and first-run entries kept), reminder
	 * settings. */
	@Test
	public void settings() throws Exception {
		open();
		Activity settings = item(0);
		assertEquals(Settings.class, settings.getClass());
		SharedPreferences prefs = settings.getSharedPreferences("xxt.com.cn.basic", 0);
		assertTrue(shown(settings.findViewById(R.id.timerText)).matches(".*实时公交自动刷新时间 *20秒.*"));
		tap(settings, "实时公交自动刷新时间");
		assertTrue(dialogText().contains("选择时间"));
		// Item 3 of the time list is the 40-second choice, as the following assertions show.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertTrue(shown(settings.findViewById(R.id.timerText)).matches(".*实时公交自动刷新时间 *40秒.*"));
		assertEquals(40, AppMain.refreshInterval);
		// The chosen interval is stored as text as well as set on AppMain.refreshInterval.
		assertEquals("40", prefs.getString("xxt.com.cn.ui.setting.RefreshTime", ""));

		assertEquals("1", prefs.getString("xxt.com.cn.ui.setting.Record", ""));
		// One tap turns history off: the static flag becomes false, the stored value goes from "1"
		// to "0", and the check-box image changes.
		tap(settings, "记录搜索历史");
		assertFalse(AppMain.recordHistory);
		assertEquals("0", prefs.getString("xxt.com.cn.ui.setting.Record", ""));
		assertEquals(R.drawable.checkbox_no,
				shadowOf(((ImageView) settings.findViewById(R.id.clearSearchCheckBox)).getDrawable())
						.getCreatedFromResId());

		String draft = "esurfingcom.cn.ui.setting.feedback.Content", user = "esurfingcom.cn.ui.Username";
		// Seeds a feedback draft and a sign-in name, so the cache clear can be checked for what it
		// removes and what it keeps.
		prefs.edit().putString(draft, "draft").putString(user, "13800000001").commit();
		tap(settings, "清除缓存信息");
		assertTrue(dialogText().contains("缓存信息已清除成功"));
		// Joining the two values asserts both are gone in one check.
		assertEquals("", prefs.getString(draft, "") + prefs.getString("xxt.com.cn.ui.setting.RefreshTime", ""));
		// The history choice survives the clear.
		assertEquals("0", prefs.getString("xxt.com.cn.ui.setting.Record", ""));
		assertEquals("Disclaimer", prefs.getString("esurfingcom.cn.ui.FirstTimeFlag", ""));
		assertEquals("13800000001", prefs.getString(user, ""));

		tap(settings, "到站提醒设置");
		// Only the start request is checked; the reminder screen itself is not run.
		assertEquals(RemindSetting.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	/** Skin change: applied at once, on the main page when it shows again and on the screens opened after. */
	@Test
	public void skinChange() throws Exception {
		open();
		Activity skins = item(1);
		assertEquals(SkinChange.class, skins.getClass());
		assertTrue(shown(skins.findViewById(R.id.currentSkinText)).contains("当前皮肤：明蓝"));
		GridView items = skins.findViewById(R.id.skinGridView);
		// Position 3 in the skin grid is stored as "4", one above the position.
		items.performItemClick(items.getChildAt(3), 3, 3);
		assertTrue(shown(skins.findViewById(R.id.currentSkinText)).contains("当前皮肤：酒红"));
		assertEquals("4", skins.getSharedPreferences("xxt.com.cn.basic", 0).getString("esurfingcom.com.cn.ui.SkinType", ""));
		assertEquals("skin_red_head_bg", background(skins));
		// Resuming the main page reapplies the new skin there.
		new Instrumentation().callActivityOnResume(main);
		assertEquals("skin_red_head_bg", background(main));
		// Position 3 of the settings grid opens feedback, a screen started after the change.
		assertEquals("skin_red_head_bg", background(item(3)));
	}

	/** Feedback: empty content refused; sent through the stand-in. */
	@Test
	public void feedback() throws Exception {
		open();
		Activity feedback = item(3);
		assertEquals(Feedback.class, feedback.getClass());
		tap(feedback, "提交");
		// Content is checked before contact details, so an empty form reports only the missing
		// content.
		assertTrue(dialogText().contains("请输入您要反馈的内容"));
		((EditText) feedback.findViewById(R.id.feedback_textarea)).setText("公交到站时间准确");
		tap(feedback, "提交");
		assertTrue(dialogText().contains("请输入您的联系方式"));
		((EditText) feedback.findViewById(R.id.feedback_contract)).setText("13800000001");
		tap(feedback, "提交");
		// Submission goes through StubServer and finishes later, hence the wait.
		assertTrue(until(() -> dialogText().contains("反馈提交成功")));
		tap(feedback, "清空");
		assertEquals("", ((EditText) feedback.findViewById(R.id.feedback_textarea)).getText().toString());
	}

	/** About (the app's version and its disclaimer), the disclaimer item, the update check (dotted versions compared
	 * part by part, numerically, a missing part as 0). */
	@Test
	public void aboutDisclaimerUpdate() throws Exception {
		open();
		Activity about = item(4);
		assertTrue(shown(about.findViewById(R.id.txt_version)).contains("【版本】V1.0"));
		tap(about, "免责声明");
		Activity disclaimer = next(about);
		assertEquals(Disclaimer.class, disclaimer.getClass());
		tap(disclaimer, "我已阅读");
		assertTrue(disclaimer.isFinishing());
		// Confirming the disclaimer opened from About only finishes it and starts nothing.
		assertEquals(null, shadowOf(disclaimer).getNextStartedActivity());
		disclaimer = item(5);
		// Opened straight from the grid, the disclaimer gets the extra flag "1".
		assertEquals("1", disclaimer.getIntent().getStringExtra("flag"));

		// Fields of the first record, as used below: the newest version, a file part checked in
		// the download address, and text the dialog must contain.
		String[] latest = Drive.data("version.txt").get(0);
		item(2);
		assertTrue(until(() -> dialogText().contains("检测到新版本：v" + latest[0])));
		assertTrue(dialogText().contains(latest[2]));
		tap(Drive.dialog().getWindow().getDecorView(), "马上下载");
		Intent download = shadowOf(grid).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The "/+" in the pattern allows one or more slashes before the file part.
		assertTrue(download.getDataString().matches("http://server.example:7029/app/version/+" + latest[1]));
		// Installed versions tried: the same one, a higher one, the newest with its last dotted
		// part removed, and with everything from the first dot removed. Since a missing part
		// counts as 0, the third case passes only if the removed part is zero. The fourth passes
		// only if some part after the first dot is non-zero.
		String[][] installed = { { latest[0], "当前版本已经为最新版" }, { "10.0", "当前版本已经为最新版" },
				{ latest[0].replaceAll("\\.\\d+$", ""), "当前版本已经为最新版" },
				{ latest[0].replaceAll("\\..*", ""), "检测到新版本：v" + latest[0] } };
		for (String[] v : installed) {
			AppMain.currentVersion = v[0];
			// The previous result dialog is dismissed so dialogText reads the dialog of the new
			// check.
			if (Drive.dialog() != null)
				Drive.dialog().dismiss();
			item(2);
			assertTrue(v[0], until(() -> dialogText().contains(v[1])));
		}
	}
}
