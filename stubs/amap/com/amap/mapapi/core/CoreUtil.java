/* Stand-in for the AMap 2D map SDK's helper that tells whether its network ("lbs") location can be
 * used: it needs a connected network.
 */
package com.amap.mapapi.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class CoreUtil {
	public static boolean isLbsAvailable(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
