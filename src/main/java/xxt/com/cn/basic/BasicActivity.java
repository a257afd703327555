/*
 * Shared base activity that implements DialogHost by sending every alert, progress, toast and
 * confirm call to a MessageDialog or one of two ConfirmDialog instances built in onCreate, so none
 * of those methods may be called before onCreate runs. It registers itself with ActivityStack from
 * onCreate until onDestroy, and keeps a visibility flag that onResume sets, onPause clears and
 * isActive reports. On each resume it applies the skin background to the common_root view and,
 * when AppMain asks for a banner, fills the common banner image and text views if the layout has
 * them. It also offers helpers for starting activities, hiding the keyboard and validating search
 * input.
 */
package xxt.com.cn.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.umeng.a.a_2;
import xxt.com.cn.R;
import xxt.com.cn.ui.ActivityStack;
import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.ConfirmDialog;
import xxt.com.cn.ui.Logger;
import xxt.com.cn.ui.login.UserLogin;
import xxt.com.cn.ui.skin.SkinTheme;
import app.util.SearchTextUtil;

public class BasicActivity extends Activity implements DialogHost {
	protected static boolean sDebug = false;

	protected RelativeLayout rootLayout;
	protected ImageView bannerImage;
	protected TextView bannerText;
	/**
	 * When true, onResume skips the banner setup; this class only reads the flag and never sets it
	 * to true.
	 */
	protected boolean bannerShown = false;
    /**
     * Created in onCreate; every progress, alert and toast method below delegates to it, so
     * calling them earlier throws NullPointerException.
     */
    public MessageDialog progressHelper;
	/**
	 * Reused for every showMessageDialog call, with its title and message overwritten each time.
	 */
	ConfirmDialog messageDialog;
	private ConfirmDialog alertDialog;

	/**
	 * 页面是否可见
	 */
	private boolean resumed = false;
	// 输入法Manager
	private InputMethodManager inputMethodManager;

	/**
	 * Created while the activity is constructed, so it is bound to the looper of that thread,
	 * normally the main thread.
	 */
	public Handler handler = new Handler();
	// 搜索框特殊字符处理工具类的对象
	protected SearchTextUtil textUtil = new SearchTextUtil();
	// 日志对象
	public Logger logger = new Logger("[" + getClass().getSimpleName() + "]");

	@Override
	public final void dismissProgress() {
		progressHelper.dismiss();
	}

	public final void hideKeyboard(IBinder windowToken) {
		// The input method service is looked up on first use and cached for later calls.
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
		}
		// Flag 0 asks for the keyboard to be hidden without conditions; the token usually comes
		// from a view's getWindowToken().
		inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
	}

	public final void openActivity(Class<?> pClass) {
		Intent intent = new Intent(this, pClass);
		// If the target is already in the task, the activities above it are finished, so the back
		// stack returns to it instead of growing.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public final void openActivityWithExtra(Class<?> pClass, String name,
			String value) {
		Intent intent = new Intent(this, pClass);
		intent.putExtra(name, value);
		startActivity(intent);
	}

	public void openActivityWithExtras(Class<?> pClass, String[] name,
			String[] value) {
		Intent intent = new Intent(this, pClass);
		// Names and values are paired by index and the loop stops at the shorter array, so 3 names
		// with 2 values add only the first two extras.
		for (int i = 0; i < name.length && i < value.length; i++) {
			intent.putExtra(name[i], value[i]);
		}
		startActivity(intent);
	}

	@Override
	public final void showMessage(String pMessage) {
		progressHelper.showAlert("提示信息", pMessage);
	}

	@Override
	public final void showDialog(String pMessage, Runnable runnable) {
		progressHelper.showProgressThen(pMessage, runnable);
	}

	@Override
	public final void showTitledMessage(String pTitle, String pMessage) {
		progressHelper.showAlert(pTitle, pMessage);
	}

	@Override
	public final void showAlertWithAction(String pTitle, String pMessage,
			Runnable action) {
		progressHelper.showMessageThen(pTitle, pMessage, action);
	}

	/**
	 * 校验搜索输入：为空或含特殊字符时提示并返回false
	 */
	public final boolean validateSearchInput(EditText titleContent) {
		// Trimmed first, so input of only spaces counts as empty.
		String content = titleContent.getText().toString().trim();
		if (content.equals("")) {
			showTitledMessage("提示信息", "请输入查询内容。");
			return false;
		}
		// Special characters are stripped and written back with the cursor moved to the end, yet
		// false is still returned, so the user must start the search again.
		if (textUtil.containsSpecialChars(content)) {
			content = textUtil.removeSpecialChars(content);
			titleContent.setText(content);
			titleContent.setSelection(content.length());
			showTitledMessage("提示信息", "您好，暂不支持特殊字符查询！");
			return false;
		}
		return true;
	}

	protected final String getIntentString(String key) {
		// Returns an empty string instead of null when the extra is absent, so callers can call
		// String methods on the result directly.
		String result = getIntent().getStringExtra(key);
		if (result == null)
			result = new String();
		return result;
	}

	protected static boolean isBlank(String pStr) {
		// Whitespace-only strings count as blank; a null argument throws NullPointerException.
		if (pStr.trim().equals(""))
			return true;
		return false;
	}

	protected static boolean hasPunctuation(String str) {
		// \p{Punct} matches only ASCII punctuation, so full-width marks such as ， or 。 are not
		// detected here.
		Pattern p = Pattern.compile("\\p{Punct}+");
		Matcher m = p.matcher(str);
		if (m.find())
			return true;
		return false;
	}

	@Override
	public final void showInfo(String pString) {
		progressHelper.showShortToast(pString);
	}

	@Override
	public final void showMessageDialog(String title,
										String message) {
		messageDialog.setTitle(title);
		messageDialog.setMessage(message);
		messageDialog.show();
	}

	@Override
	public final boolean isActive() {
		return this.resumed;
	}

	@Override
	public final void showTip(String pString) {
		progressHelper.showLongToast(pString);
	}

	@Override
	public final void showErrorDialog(String title,
									  String message) {
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the removal in onDestroy, so the stack holds this activity only while it is
		// not yet destroyed.
		ActivityStack.push(this);
		progressHelper = new MessageDialog(this);
		// Both dialogs start with empty text; showMessageDialog and showErrorDialog fill in title
		// and message before each display.
		messageDialog = new ConfirmDialog(this, "", "");
		messageDialog.setPositiveButton("确定", new BasicActivityConfirmCallback(this));
		alertDialog = new ConfirmDialog(this, "", "");
		alertDialog.setPositiveButton("确定", new BasicActivityCancelCallback(this));
	}

	/**
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.remove(this);
	}

	/**
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		// isActive reports false from here until the next onResume.
		resumed = false;
		a_2.a(this);
	}

	/**
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Cached after the first successful lookup; a layout without common_root leaves it null,
		// so the skin step is skipped and the lookup repeats on each resume.
		if (rootLayout == null) {
			rootLayout = (RelativeLayout) this.findViewById(R.id.common_root);
		}
		if (rootLayout != null) {
			// Reapplied on every resume, so a skin changed on another screen shows on return here.
			rootLayout.setBackgroundResource(SkinTheme.getSkinBackground());
		}
		resumed = true;
		if (AppMain.showBanner && !bannerShown) {
			// A banner background of 0 means none has been set yet, so the default bg_banner
			// drawable is stored in AppMain and reused by later screens.
			if (AppMain.getBannerBackground() == 0) {
				AppMain.setBannerBackground(R.drawable.bg_banner);
			}
			if (bannerImage == null)
				bannerImage = (ImageView) findViewById(R.id.common_banner_image);
			if (bannerImage != null) {
				bannerImage.setVisibility(View.VISIBLE);
				bannerImage.setBackgroundResource(AppMain.getBannerBackground());
			}
			if (bannerText == null)
				bannerText = (TextView) this.findViewById(R.id.common_banner_text);
			if (bannerText != null) {
				bannerText.setVisibility(View.VISIBLE);
				bannerText.setText(AppMain.getBannerText());
			}
		}

		a_2.b(this);
	}

	public void previousActivity(View view) {
		finish();
	}

	public void userLogin(View view) {
		openActivity(UserLogin.class);
	}
}
