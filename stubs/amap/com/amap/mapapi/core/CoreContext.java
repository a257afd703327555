/* Stand-in for the AMap 2D map SDK's per-process context holder, of which the app only asks for
 * the instance.
 */
package com.amap.mapapi.core;

import android.content.Context;

public final class CoreContext {
	private static CoreContext instance;

	public static synchronized CoreContext getInstance(Context context) {
		if (instance == null)
			instance = new CoreContext();
		return instance;
	}
}
