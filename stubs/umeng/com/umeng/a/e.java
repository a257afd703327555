// Stand-in for the UMeng analytics SDK's worker thread (com.umeng.a.e) that would send a page
// pause/resume or an event: it sends nothing.
package com.umeng.a;

import android.content.Context;

/**
 * Starting this thread returns at once: no Runnable is passed to Thread, so run() sends nothing.
 */
public final class e extends Thread {

	public e(d agent, Context context, int pageState) {
	}

	public e(d agent, Context context, String event) {
	}
}
