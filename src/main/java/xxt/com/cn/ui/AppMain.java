/*
 * Keeps process-wide state in static fields that other classes read and write through public
 * fields and accessors. onCreate stores the application object in instance and reads the version
 * code and name from the package manager.
 */
package xxt.com.cn.ui;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * 应用程序：保存全局状态（会话密钥、用户、设备、版本、天气及设置）
 */
public class AppMain extends Application {

	/**
	 * Null until the application's onCreate has run.
	 */
	public static AppMain instance;

	/*------------------------------ 会话与用户 ------------------------------*/
	private static byte[] desKey;
	public static String username = "";
	public static String password = "";
	public static boolean loggedIn = false;
	public static boolean autoLogin = false;
	public static String platform = "";

	/*------------------------------ 设备与版本 ------------------------------*/
	private static String simSerial = "";
	private static String devNumber = "";
	/**
	 * Stays 0, and the version strings stay empty, if the package lookup fails.
	 */
	private static int version;
	public static String currentVersion = "";
	public static String displayVersion = "";
	/**
	 * A single shared instance; width and height are 0 until setSize is called.
	 */
	public static final Screen screen = new Screen();

	/*------------------------------ 天气与横幅 ------------------------------*/
	public static boolean showBanner = false;
	/**
	 * 0 means unset; BasicMapActivity replaces 0 with its default banner when it shows the banner.
	 */
	private static int bannerBackground;
	private static CharSequence bannerText;
	private static int weatherIcon;
	private static String weatherText;
	public static boolean weatherReady = false;

	/*------------------------------ 设置 ------------------------------*/
	public static boolean prefsWritable = true;
	public static boolean recordHistory = true;
	public static int refreshInterval = 20; // 实时公交自动刷新时间（秒）

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			// Flag 0 asks for no extra package details; only versionCode and versionName are used.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = info.versionCode;
			currentVersion = info.versionName;
			// The display version starts equal to the version name.
			displayVersion = info.versionName;
		} catch (NameNotFoundException e) {
			new Logger("[AppMain]").error("版本信息读取异常", e);
		}
	}

	public static byte[] getDesKey() {
		return desKey;
	}

	public static void setDesKey(byte[] key) {
		// Stores the array reference as given, and getDesKey returns that same array.
		desKey = key;
	}

	public static String getUsername() {
		return username;
	}

	public static String getPassword() {
		return password;
	}

	public static String getSimSerial() {
		return simSerial;
	}

	public static String getDevNumber() {
		return devNumber;
	}

	public static int getVersion() {
		return version;
	}

	public static int getBannerBackground() {
		return bannerBackground;
	}

	public static void setBannerBackground(int resId) {
		bannerBackground = resId;
	}

	public static CharSequence getBannerText() {
		return bannerText;
	}

	public static int getWeatherIcon() {
		return weatherIcon;
	}

	public static void setWeatherIcon(int resId) {
		weatherIcon = resId;
	}

	/**
	 * 天气文字，格式 "标题\n内容"
	 */
	public static String getWeatherText() {
		return weatherText;
	}

	public static void setWeatherText(String text) {
		weatherText = text;
	}

	/**
	 * 屏幕尺寸（像素）
	 */
	public static final class Screen {
		private int width;
		private int height;

		public final void setSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public final int getWidth() {
			return width;
		}

		public final int getHeight() {
			return height;
		}
	}
}
