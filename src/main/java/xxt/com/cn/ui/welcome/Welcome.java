/*
 * Start-up screen. onCreate sizes the two logos from the screen width, and onResume checks the
 * network and then either starts run on a new thread or posts the network dialog. The worker tries
 * key exchange and login up to three times, then sets up preferences and shared AppMain fields,
 * loads the weather and opens MainPage. Worker-side UI changes go through handler posts that read
 * fields such as status. The destroyed flag, set in onDestroy, stops dialogs and the hand-off to
 * MainPage after teardown.
 */
package xxt.com.cn.ui.welcome;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xxt.com.cn.R;
import app.network.BaseRequest;
import app.network.KeyExchanger;
import app.network.SecureRequest;
import app.network.WeatherInfo;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.DatabaseHelper;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.ui.ActionListener;
import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.ConfirmDialog;
import xxt.com.cn.ui.main.MainPage;
import xxt.com.cn.ui.setting.NetworkUtil;

/**
 * 欢迎页面
 * 
 */
public class Welcome extends BasicActivity implements Runnable {

	/**
	 * Set only in onDestroy, and checked before any dialog is shown and before MainPage is opened.
	 */
	boolean destroyed = false;

	ConfirmDialog networkDialog;

	ConfirmDialog initDialog;

	/**
	 * Holds the last text passed to setStatus, which StatusUpdateRunnable reads later, so a quick
	 * second call can replace it before the first post runs.
	 */
	String status = "";

	TextView statusText;

	private SecureRequest loginService;

	private ImageView logoView;
	private ImageView logoView2;

	/*------------------------------------------------------------------------------
	 * 事件监听器
	 *-----------------------------------------------------------------------------*/
	ActionListener settingsListener = new SettingsClickListener(this);

	ActionListener cancelListener = new ExitClickListener(this);

	private ActionListener closeListener = new CloseClickListener(this);

	/**
	 * Callable from the worker thread, because the text view is touched only inside the posted
	 * runnable.
	 */
	private void setStatus(String text) {
		this.status = text;
		handler.post(new StatusUpdateRunnable(this));
	}

	protected final void showInitError() {
		if (this.initDialog == null) {
			this.initDialog = new ConfirmDialog(this,"提示信息", "初始化失败，请稍后再试...");
			this.initDialog.setNegativeButton("关闭", closeListener);
		}
		if (!destroyed) {
			this.initDialog.show();
		}
	}

	/*------------------------------------------------------------------------------
	 * 覆盖的公共方法
	 *-----------------------------------------------------------------------------*/

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.umeng.a.a_2.c(this);
		setContentView(R.layout.welcome);
		DatabaseHelper db = new DatabaseHelper(this);
		db.close();
		this.loginService = new SecureRequest();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int dpi = displayMetrics.densityDpi;

		AppMain.screen.setSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
		logger.debug("分辨率：" + displayMetrics.widthPixels + " x " + displayMetrics.heightPixels + " [dpi]："
				+ dpi);

		this.statusText = (TextView) findViewById(R.id.welcome_txt_status);
		this.logoView = (ImageView) findViewById(R.id.welcome_img_logo);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.logoView.getLayoutParams();

		// Each logo is 70% of the screen width, for example 504 px on a 720 px wide screen.
		layoutParams.width = (int) (AppMain.screen.getWidth() * 0.7);
		this.logoView.setLayoutParams(layoutParams);
		this.logoView2 = (ImageView) findViewById(R.id.welcome_img_logo2);
		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.logoView2.getLayoutParams();
		layoutParams2.width = (int) (AppMain.screen.getWidth() * 0.7);
		this.logoView2.setLayoutParams(layoutParams2);

		this.statusText.setText("正在检查本地网络....");

	}

	protected void onDestroy() {
		super.onDestroy();
		this.destroyed = true;
	}

	public void onResume() {
		super.onResume();
		// Runs on every resume, so the network check and, when it passes, the start of a new
		// worker thread repeat each time the screen returns.
		if (NetworkUtil.isNetworkAvailable(this)) {
			new Thread(this).start();
		} else {
			this.statusText.setText("本地网络不可用，请检查...");
			this.handler.post(new NetworkDialogRunnable(this));
		}
		this.logger.flush();
	}

	/*------------------------------------------------------------------------------
	 * 工作线程的处理
	 *-----------------------------------------------------------------------------*/

	public void run() {
		setStatus("正在连接后台....");
		int times = 0;
		KeyExchanger exchanger = null;
		// Allows up to three attempts: a sendRequest that does not throw breaks out with times
		// below 3, and each exception counts as one failed attempt.
		while (times < 3) {
			try {
				exchanger = new KeyExchanger();
				exchanger.exchangeKeys();
				this.setStatus("正在登录服务器....");
				String url = BaseRequest.buildUrl("login");
				this.loginService.sendRequest(url);
				break;
			} catch (Exception e) {
				this.logger.error("密钥获取失败或数据库初始化异常", e);
				times++;
			}
		}
		// exchanger is only null if the loop never runs, which cannot happen since times starts at
		// 0; the start fails when all three attempts threw or the last key exchange failed.
		if (times == 3 || !exchanger.isSucceeded()) {
			this.handler.post(new InitErrorRunnable(this));
			return;
		}
		setStatus("页面初始化....");
		Prefs.init(this);
		AppMain.platform = "android";
		AppMain.password = "123456";
		// loggedIn is true only when the login request's result code is 1.
		AppMain.loggedIn = this.loginService.getResultCode() == 1;

		// 取得天气信息
		WeatherInfo res = new WeatherInfo(BaseRequest.getBaseUrl() + "weather");
		AppMain.setWeatherIcon(res.getIconRes());
		AppMain.setWeatherText(res.getWeather() + "\n" + res.getTemperature());

		AppMain.weatherReady = true;

		// If the activity was destroyed while the worker ran, MainPage is not opened and finish is
		// not called again.
		if (!destroyed) {
			setStatus("正在进入，请稍等....");
			this.openActivity(MainPage.class);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
		}
	}
}
