/*
 * Drives the login screen, the account manager and the registration help screen against server
 * replies. The tests check each input rule's message, server refusals, activation by a texted code
 * and password recovery. They also check the remembered user in shared preferences and the static
 * login state on AppMain. The submit helper fills fields, taps a button and polls the dialog text
 * until it holds the expected message.
 */
package xxt.com.cn.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xxt.com.cn.ui.Drive.dialog;
import static xxt.com.cn.ui.Drive.dialogText;
import static xxt.com.cn.ui.Drive.idle;
import static xxt.com.cn.ui.Drive.next;
import static xxt.com.cn.ui.Drive.tap;
import static xxt.com.cn.ui.Drive.until;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;

import xxt.com.cn.R;
import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Reads what a field holds, used to see what a refused input left behind.
	 */
	private static String text(Activity screen, int id) {
		return ((EditText) screen.findViewById(id)).getText().toString();
	}

	/** Types into the fields (null leaves one as it is), taps a button and waits for the message it gives. */
	private static void submit(Activity screen, int[] ids, String[] values, String button, String message)
			throws Exception {
		// ids and values are matched by index, and values may be longer, so the tables' extra
		// columns for the message and the expected field text are skipped.
		for (int i = 0; i < ids.length; i++)
			if (values[i] != null)
				((EditText) screen.findViewById(ids[i])).setText(values[i]);
		tap(screen, button);
		// The failure text includes the dialog shown, to tell a wrong message from a missing one.
		assertTrue(message + " / " + dialogText(), until(() -> dialogText().contains(message)));
	}

	/** UserLogin: invalid input, a wrong password, a disabled account, a phone bound elsewhere activated by the texted
	 * code, a forgotten password; the user remembered. */
	@Test
	public void userLogin() throws Exception {
		Activity main = AppStartTest.start().get(1);
		tap(main, "登录");
		Activity login = next(main);
		assertEquals(UserLogin.class, login.getClass());
		tap(login, "使用激活码");
		// The activation tap toggles activation_layout; the second tap below hides it again.
		assertEquals(View.VISIBLE, login.findViewById(R.id.activation_layout).getVisibility());
		int[] fields = { R.id.phone, R.id.password, R.id.activation };
		// Each row holds phone, password and activation code (null leaves a field alone), then the
		// message, then what the changed field must hold. For example, "1380000000#1" keeps only
		// its digits, and "AB1CDE" is cut to four letters.
		String[][] invalid = { { "", "123456", "", "请填写注册手机号！", "" },
				{ "1380000000#1", null, null, "请输入注册手机号码或测试账号", "13800000001" },
				{ null, "", null, "请填写密码！", "" },
				{ null, "12 3456", null, "您好，请输入密码！", "123456" },
				{ null, null, "AB1CDE", "激活码为四位字母", "ABCD" } };
		for (String[] c : invalid) {
			submit(login, fields, c, "登录", c[3]);
			// The checked field is the first non-null of the three: the phone, else the password,
			// else the code. The last row sets only the code, so it checks index 2.
			int changed = c[0] != null ? 0 : c[1] != null ? 1 : 2;
			assertEquals(c[4], text(login, fields[changed]));
		}
		// Well-formed input now reaches the server, and a wrong password and a disabled account
		// each give their own message.
		submit(login, fields, new String[] { "13800000001", "wrong1", "" }, "登录", "用户名或密码错误");
		submit(login, fields, new String[] { "13800000004", "000000", "" }, "登录", "您的账号已停用");

		tap(login, "使用激活码");
		assertEquals(View.GONE, login.findViewById(R.id.activation_layout).getVisibility());
		submit(login, fields, new String[] { "13800000003", "654321", "" }, "登录", "已与其他手机绑定");
		// System.out is captured only around the activation tap and is put back in finally, so a
		// failed wait does not leave output captured; the texted code is read from the printed SMS
		// line.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			tap(dialog().getWindow().getDecorView(), "我要激活");
			assertTrue(until(() -> dialogText().contains("激活码已通过短信发出")));
		} finally {
			System.setOut(out);
		}
		assertEquals(View.VISIBLE, login.findViewById(R.id.activation_layout).getVisibility());
		// The activation reply shows the code field and ticks set_activation_pwd.
		assertTrue(((CheckBox) login.findViewById(R.id.set_activation_pwd)).isChecked());
		// The code is four capital letters; it is typed in lower case below, so the login must
		// accept either case.
		Matcher sms = Pattern.compile("SMS to 13800000003: activation code ([A-Z]{4})").matcher(log.toString("UTF-8"));
		assertTrue(sms.find());

		tap(login, "忘记密码");
		assertTrue(dialogText().contains("您确定要找回当前账户的密码么？"));
		tap(dialog().getWindow().getDecorView(), "确定");
		assertTrue(until(() -> dialogText().contains("密码短信已发出")));

		// With auto-login ticked, the login is remembered: user, password and "true" land in the
		// xxt.com.cn.basic preferences, and AppMain's flags are set.
		tap(login, "自动登录");
		((EditText) login.findViewById(R.id.activation)).setText(sms.group(1).toLowerCase());
		tap(login, "登录");
		assertTrue(until(login::isFinishing));
		SharedPreferences prefs = login.getSharedPreferences("xxt.com.cn.basic", 0);
		assertEquals("13800000003", prefs.getString("esurfingcom.cn.ui.Username", ""));
		assertEquals("654321", prefs.getString("esurfingcom.cn.ui.Password", ""));
		assertEquals("true", prefs.getString("esurfingcom.cn.ui.AutoLogin", ""));
		assertTrue(AppMain.loggedIn && AppMain.autoLogin);
		// Login opened again fills phone and password from what was remembered.
		tap(main, "登录");
		Activity again = next(main);
		assertEquals("13800000003", text(again, R.id.phone));
		assertEquals("654321", text(again, R.id.password));
	}

	/** UserManager (nothing in the app opens it; built from a plain intent) after a login not remembered (no password
	 * kept): automatic login, a password change (old one checked, new one validated), a forgotten password, logging out. */
	@Test
	public void userManager() throws Exception {
		Activity main = AppStartTest.start().get(1);
		tap(main, "登录");
		Activity login = next(main);
		((EditText) login.findViewById(R.id.phone)).setText("13800000002");
		((EditText) login.findViewById(R.id.password)).setText("abc123");
		tap(login, "登录");
		assertTrue(until(login::isFinishing));
		// UserManager is built from a plain intent once the login has finished.
		Activity manager = Robolectric.buildActivity(UserManager.class, new Intent(main, UserManager.class)).setup()
				.get();
		assertTrue(AppStartTest.shown(manager.getWindow().getDecorView()).contains("用户注销：13800000002"));
		SharedPreferences prefs = manager.getSharedPreferences("xxt.com.cn.basic", 0);
		// This login was not remembered, so no password is stored.
		assertEquals("", prefs.getString("esurfingcom.cn.ui.Password", ""));
		// The auto-login tap toggles: it is turned on here and turned off again after the password
		// changes.
		tap(manager, "自动登录");
		assertTrue(AppMain.autoLogin);
		assertEquals("true", prefs.getString("esurfingcom.cn.ui.AutoLogin", ""));

		tap(manager, "修改密码");
		assertEquals(View.VISIBLE, manager.findViewById(R.id.manage_password).getVisibility());
		int[] fields = { R.id.old_password, R.id.new_password, R.id.confirm_password };
		// Each row holds old, new and confirm password, then the message; null keeps what an
		// earlier row typed. The rows hit, in order: empty old, wrong old, length 6 to 20, an
		// underscore refused, and new entries that differ.
		String[][] refused = { { "", "xyz789", "xyz789", "请填写旧密码！" }, { "abc124", null, null, "旧密码错误" },
				{ "abc123", "xyz78", "xyz78", "密码长度6~20个字符" }, { null, "xyz_789", "xyz_789", "请用字母（区分大小写）和数字组合" },
				{ null, "xyz789", "xyz788", "两次输入的新密码不同" } };
		for (String[] c : refused) {
			submit(manager, fields, c, "提交", c[3]);
			// A too-short new password also clears both new-password fields.
			if (c[1] != null && c[1].length() < 6)
				assertEquals("", text(manager, R.id.new_password) + text(manager, R.id.confirm_password));
		}
		// An accepted change updates AppMain.password and the stored password and hides the form;
		// the second change sets the password back.
		submit(manager, fields, new String[] { "abc123", "xyz789", "xyz789" }, "提交", "操作成功，请牢记新密码");
		assertEquals("xyz789", AppMain.password);
		assertEquals("xyz789", prefs.getString("esurfingcom.cn.ui.Password", ""));
		assertEquals(View.GONE, manager.findViewById(R.id.manage_password).getVisibility());
		tap(manager, "修改密码");
		submit(manager, fields, new String[] { "xyz789", "abc123", "abc123" }, "提交", "操作成功，请牢记新密码");
		tap(manager, "自动登录");
		assertFalse(AppMain.autoLogin);
		assertEquals("false", prefs.getString("esurfingcom.cn.ui.AutoLogin", ""));

		tap(manager, "忘记密码");
		tap(dialog().getWindow().getDecorView(), "确定");
		assertTrue(until(() -> dialogText().contains("密码短信已发出")));

		// Logging out finishes the manager but not the main page.
		tap(manager, "注销");
		assertTrue(manager.isFinishing());
		assertFalse(main.isFinishing());
	}

	/** Payeruse: one section open at a time; the subscribe and unsubscribe messages go to the SMS app. */
	@Test
	public void registrationHelp() throws Exception {
		Activity main = AppStartTest.start().get(1);
		tap(main, "登录");
		Activity login = next(main);
		tap(login, "注册说明");
		Activity help = next(login);
		ExpandableListView sections = help.findViewById(R.id.expand_tips);
		String shown = AppStartTest.shown(sections);
		// Clicking group 3 expands it and collapses the one open before, so only one section's
		// text shows at a time.
		assertTrue(shown.contains("注册方式") && shown.contains("发送到10690000000") && !shown.contains("账号取消之后"));
		sections.performItemClick(sections.getChildAt(3), 3, 0);
		idle();
		shown = AppStartTest.shown(sections);
		assertTrue(shown.contains("账号取消之后") && !shown.contains("注册成功之后"));
		sections.performItemClick(sections.getChildAt(1), 1, 0);
		idle();
		assertFalse(AppStartTest.shown(sections).contains("账号取消之后"));

		// Each button starts an SMSTO intent to the same number, with a body that starts with the
		// command word and a space.
		String[][] sms = { { "注册", "WX1 " }, { "取消账号", "QXWX1 " } };
		for (String[] s : sms) {
			tap(help, s[0]);
			Intent sent = shadowOf(help).getNextStartedActivity();
			assertEquals(Intent.ACTION_SENDTO, sent.getAction());
			assertEquals("smsto:10690000000", sent.getDataString());
			assertTrue(sent.getStringExtra("sms_body").startsWith(s[1]));
		}
		tap(help, "关闭");
		assertTrue(help.isFinishing());
	}
}
