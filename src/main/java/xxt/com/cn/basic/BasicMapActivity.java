/*
 * onCreate registers the screen in ActivityStack and builds the shared dialogs that the DialogHost
 * methods reuse; onDestroy unregisters it. A subclass calls initMap after super.onCreate and
 * setContentView, because MapPanel receives progressHelper. resumed tracks the visible state for
 * isActive, and onResume reapplies the skin background and the banner before starting GPS.
 */
package xxt.com.cn.basic;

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

import com.umeng.a.a_2;
import xxt.com.cn.R;
import xxt.com.cn.basic.gps.GpsLocator;
import xxt.com.cn.map.NmapActivity;
import xxt.com.cn.ui.ActivityStack;
import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.ConfirmDialog;
import xxt.com.cn.ui.Logger;
import xxt.com.cn.ui.skin.SkinTheme;
import app.util.SearchTextUtil;

/**
 * Base for the map screens: the same dialogs and lifecycle as BasicActivity, on the map view of
 * NmapActivity, with the map panel (initMap) and its button handlers. GPS runs while the screen is
 * resumed.
 */
public class BasicMapActivity extends NmapActivity implements DialogHost {

	/**
	 * Looked up in onResume until found; without common_root in the layout no skin background is
	 * set.
	 */
	protected RelativeLayout rootLayout;
	protected ImageView bannerImage;
	protected TextView bannerText;
	protected boolean bannerShown = false;
	/**
	 * Created in onCreate; showMessage, showDialog, showTitledMessage, showAlertWithAction,
	 * showInfo and showTip all go through it.
	 */
	public MessageDialog progressHelper;
	/**
	 * Both dialogs are reused: each show call overwrites the title and message of the last one.
	 */
	ConfirmDialog messageDialog;
	private ConfirmDialog alertDialog;
	public MapPanel mapPanel;

	// 页面是否可见
	private boolean resumed = false;
	// 输入法Manager
	private InputMethodManager inputMethodManager;

	/**
	 * Created during construction, so it posts to the looper of the thread that builds the
	 * activity.
	 */
	public Handler handler = new Handler();
	// 搜索框特殊字符处理工具类的对象
	protected SearchTextUtil textUtil = new SearchTextUtil();
	// 日志对象
	public Logger logger = new Logger("[" + getClass().getSimpleName() + "]");

	/**
	 * 初始化地图及地图面板，需先设置含 basic_mapView 和面板的布局
	 */
	protected void initMap() {
		initMapView();
		// progressHelper is read here, so call this after super.onCreate or MapPanel gets null.
		mapPanel = new MapPanel(this, progressHelper);
	}

	@Override
	public final void dismissProgress() {
		progressHelper.dismiss();
	}

	public final void hideKeyboard(IBinder windowToken) {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
		}
		inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
	}

	public final void showKeyboard(View view) {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
		}
		inputMethodManager.showSoftInput(view, 0);
	}

	public final void openActivity(Class<?> pClass) {
		Intent intent = new Intent(this, pClass);
		// With CLEAR_TOP, if the target screen is already in the task, the screens above it are
		// closed instead of another copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
		// The input is trimmed first, so text of only spaces counts as empty.
		String content = titleContent.getText().toString().trim();
		if (content.equals("")) {
			showTitledMessage("提示信息", "请输入查询内容。");
			return false;
		}
		if (textUtil.containsSpecialChars(content)) {
			// The field is rewritten without the special characters and the cursor moved to its
			// end, so the next search can pass.
			content = textUtil.removeSpecialChars(content);
			titleContent.setText(content);
			titleContent.setSelection(content.length());
			showTitledMessage("提示信息", "您好，暂不支持特殊字符查询！");
			return false;
		}
		return true;
	}

	protected final String getIntentString(String key) {
		// A missing extra yields an empty string instead of null, so callers can compare it
		// directly.
		String result = getIntent().getStringExtra(key);
		if (result == null)
			result = new String();
		return result;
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
		ActivityStack.push(this);
		progressHelper = new MessageDialog(this);
		messageDialog = new ConfirmDialog(this, "", "");
		messageDialog.setPositiveButton("确定", new MapActivityConfirmCallback(this));
		alertDialog = new ConfirmDialog(this, "", "");
		alertDialog.setPositiveButton("确定", new MapActivityCancelCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.remove(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared before GPS stops, so isActive is false while the screen is paused.
		resumed = false;
		GpsLocator.stop();
		a_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (rootLayout == null) {
			rootLayout = (RelativeLayout) this.findViewById(R.id.common_root);
		}
		if (rootLayout != null) {
			// Reapplied on every resume so a skin chosen elsewhere shows on return.
			rootLayout.setBackgroundResource(SkinTheme.getSkinBackground());
		}
		resumed = true;
		if (AppMain.showBanner && !bannerShown) {
			// A background of 0 means none was set; the default is stored in AppMain, so later
			// screens reuse it.
			if (AppMain.getBannerBackground() == 0) {
				AppMain.setBannerBackground(R.drawable.bg_banner);
			}
			if (bannerImage == null)
				bannerImage = (ImageView) findViewById(R.id.common_banner_image);
			// The banner views are optional; layouts without them skip that part.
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
		// 读取位置的地图界面在前台时接收GPS定位
		GpsLocator.start(this);
		a_2.b(this);
	}

	public void previousActivity(View view) {
		finish();
	}

	// ------------------------------------- 地图面板按钮 (layout map_panel) -------------------------------------

	public void zoomIn(View view) {
		// These panel handlers need mapPanel, so the screen must have called initMap.
		mapPanel.zoomController.zoomIn();
	}

	public void zoomOut(View view) {
		mapPanel.zoomController.zoomOut();
	}

	public void locate(View view) {
		mapPanel.zoomController.centerOn(GpsLocator.getLastPoint());
	}

	public void switchMapMode(View view) {
		mapPanel.toggleMapMode(false);
	}

	public void previousItem(View view) {
		// previousItem passes true and nextItem false to selectNeighbor.
		mapPanel.markerController.selectNeighbor(true);
	}

	public void nextItem(View view) {
		mapPanel.markerController.selectNeighbor(false);
	}
}
