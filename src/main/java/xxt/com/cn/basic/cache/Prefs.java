/*
 * Wraps one private SharedPreferences file in static methods. init must run first; before that
 * every getter returns its fallback and every put returns false without writing. Values are stored
 * as strings except through putBoolean. Only putString, and so putFlag and putInt, checks
 * AppMain.prefsWritable, while putBoolean and reset write regardless.
 */
package xxt.com.cn.basic.cache;

import android.content.Context;
import android.content.SharedPreferences;

import xxt.com.cn.ui.AppMain;

public final class Prefs {
	/**
	 * Stays null until init is called.
	 */
	private static SharedPreferences prefs;
	private static String prefsName = "xxt.com.cn.basic";

	// Clears all preferences except first-run, skin and login entries.
	public static void reset() {
		if (prefs != null) {
			// A missing entry reads as "", so after a reset it is written back as "" rather than
			// staying absent.
			String firstTimeFlag = getString("esurfingcom.cn.ui.FirstTimeFlag");
			String skinType = getString("esurfingcom.com.cn.ui.SkinType");
			String username = getString("esurfingcom.cn.ui.Username");
			String password = getString("esurfingcom.cn.ui.Password");
			String autoLogin = getString("esurfingcom.cn.ui.AutoLogin");
			// They go back in the same commit as clear(), which putString would skip while
			// AppMain.prefsWritable is false.
			SharedPreferences.Editor localEditor = prefs.edit();
			localEditor.clear();
			localEditor.putString("esurfingcom.cn.ui.FirstTimeFlag", firstTimeFlag);
			localEditor.putString("esurfingcom.com.cn.ui.SkinType", skinType);
			localEditor.putString("esurfingcom.cn.ui.Username", username);
			localEditor.putString("esurfingcom.cn.ui.Password", password);
			localEditor.putString("esurfingcom.cn.ui.AutoLogin", autoLogin);
			localEditor.commit();
		}
	}

	public static void init(Context paramContext) {
		prefs = paramContext.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
	}

	/**
	 * A flag is stored as the string "1".
	 */
	public static boolean putFlag(String paramString) {
		return putString(paramString, String.valueOf(1));
	}

	public static boolean putInt(String paramString, int paramInt) {
		return putString(paramString, String.valueOf(paramInt));
	}

	// Writes only while the app allows saving; the result tells whether prefs are initialised.
	public static boolean putString(String key, String value) {
		if (prefs != null) {
			if (AppMain.prefsWritable) {
				SharedPreferences.Editor localEditor = prefs.edit();
				localEditor.putString(key, value);
				localEditor.commit();
			}
			// Returns true even when the write was skipped, so the result only says whether init
			// has run.
			return true;
		}
		return false;
	}

	public static boolean putBoolean(String key, boolean value) {
		if (prefs != null) {
			SharedPreferences.Editor localEditor = prefs.edit();
			localEditor.putBoolean(key, value);
			localEditor.commit();
			return true;
		}
		return false;
	}

	public static String getString(String key) {
		if (prefs != null) {
			// A missing key reads as "".
			return prefs.getString(key, "");
		}
		return "";
	}

	public static Boolean getBoolean(String key) {
		if (prefs != null) {
			// A missing key reads as true, but before init the result is false.
			return Boolean.valueOf(prefs.getBoolean(key, true));
		}
		return Boolean.valueOf(false);
	}
}
