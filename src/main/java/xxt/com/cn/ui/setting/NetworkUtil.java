/*
 * Reports whether the device has an active network that is available, using the system
 * ConnectivityManager; no active network, or an exception while asking, yields false, and the
 * exception is logged.
 */
package xxt.com.cn.ui.setting;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import xxt.com.cn.ui.Logger;

public final class NetworkUtil {
	private static ConnectivityManager connectivityManager;
	private static Logger logger = new Logger("[HttpNetwork]");

	public static boolean isNetworkAvailable(Context context) {
		try {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();
			return netWorkInfo == null ? false : netWorkInfo
					.isAvailable();
		} catch (Exception e) {
			logger.error("NetworkInfo 调用异常", e);
		}
		return false;
	}

}
