// Stand-in for the UMeng SDK's log helper (com.umeng.common.a_2): writes to the Android log only.
package com.umeng.common;

import android.util.Log;

public final class a_2 {

	public static void a(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void b(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void b(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}
}
