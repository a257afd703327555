/*
 * Thin wrapper over android.util.Log: each instance logs at info, debug or error level under the
 * tag given to its constructor, while the static print logs at info level under the fixed TAG.
 */
package xxt.com.cn.ui;

import android.util.Log;

/**
 * 日志输出：每个实例带一个标签
 */
public final class Logger {
	private static final String TAG = "xxt";

	private String tag;

	public Logger(String tag) {
		this.tag = tag;
	}

	public final void log(String msg) {
		Log.i(tag, msg);
	}

	public final void log(String msg, Throwable e) {
		Log.i(tag, msg, e);
	}

	public final void debug(String msg) {
		Log.d(tag, msg);
	}

	public final void debug(String msg, Throwable e) {
		Log.d(tag, msg, e);
	}

	public final void error(String msg) {
		Log.e(tag, msg);
	}

	public final void error(String msg, Throwable e) {
		Log.e(tag, msg, e);
	}

	public final void logError(String msg, Throwable e) {
		Log.e(tag, msg, e);
	}

	// android.util.Log 不缓存，无需刷新
	public final void flush() {
	}

	/**
	 * Needs no instance, so it works before any Logger is built.
	 */
	public static void print(String msg) {
		Log.i(TAG, msg);
	}
}
