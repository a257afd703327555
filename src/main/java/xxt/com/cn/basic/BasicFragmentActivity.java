/*
 * Same DialogHost base as BasicActivity but built on the support-library FragmentActivity, so
 * fragment-based screens get the same dialogs, ActivityStack registration, skin background and
 * banner handling. The progress helper and both confirm dialogs are created in onCreate and every
 * dialog or toast method delegates to them, so those methods must not be called earlier. isActive
 * reflects a flag set in onResume and cleared in onPause. It lacks the navigation, keyboard and
 * search-validation helpers of BasicActivity, and its handler, logger and progress helper are
 * protected rather than public.
 */
package xxt.com.cn.basic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.a.a_2;
import xxt.com.cn.R;
import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.ActivityStack;
import xxt.com.cn.ui.ConfirmDialog;
import xxt.com.cn.ui.Logger;
import xxt.com.cn.ui.login.UserLogin;
import xxt.com.cn.ui.skin.SkinTheme;
import app.util.SearchTextUtil;

public class BasicFragmentActivity extends FragmentActivity implements DialogHost {
	protected static boolean sDebug = false;

	protected RelativeLayout rootLayout;
	protected ImageView bannerImage;
	protected TextView bannerText;
	/**
	 * When true, onResume skips the banner setup; this class never sets it to true.
	 */
	protected boolean bannerShown = false;
    /**
     * Created in onCreate; the alert, progress and toast methods below all delegate to it.
     */
    protected MessageDialog progressHelper;
	ConfirmDialog messageDialog;
	private ConfirmDialog alertDialog;

	/**
	 * 页面是否可见
	 */
	private boolean resumed = false;

	protected Handler handler = new Handler();
	// 搜索框特殊字符处理工具类的对象
	protected SearchTextUtil textUtil = new SearchTextUtil();
	// 日志对象
	protected Logger logger = new Logger("[" + getClass().getSimpleName() + "]");

	@Override
	public final void dismissProgress() {
		progressHelper.dismiss();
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
		// Paired with the removal in onDestroy, keeping the stack limited to activities not yet
		// destroyed.
		ActivityStack.push(this);
		progressHelper = new MessageDialog(this);
		messageDialog = new ConfirmDialog(this, "", "");
		// Fragment-specific callbacks are attached here in place of the ones BasicActivity uses.
		messageDialog.setPositiveButton("确定", new FragmentActivityConfirmCallback(this));
		alertDialog = new ConfirmDialog(this, "", "");
		alertDialog.setPositiveButton("确定", new FragmentActivityCancelCallback(this));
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
		// Looked up once and cached; layouts without common_root skip the skin step.
		if (rootLayout == null) {
			rootLayout = (RelativeLayout) this.findViewById(R.id.common_root);
		}
		if (rootLayout != null) {
			rootLayout.setBackgroundResource(SkinTheme.getSkinBackground());
		}
		resumed = true;
		if (AppMain.showBanner && !bannerShown) {
			// A banner background of 0 means none is set, so the default bg_banner drawable is
			// stored in AppMain for later screens.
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
		Intent it = new Intent(this, UserLogin.class);
		// Same flag as BasicActivity.openActivity, so an existing login screen in the task is
		// returned to instead of a second copy being stacked.
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(it);
	}

}
