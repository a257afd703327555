// Stand-in for the UMeng update agent's entry (com.umeng.b.b), which MainPage starts: it looks for and offers no
// update.
package com.umeng.b;

import android.content.Context;

public final class b {

	/** would set the agent's defaults */
	public static void a() {
	}

	/** would look for a newer version of the app */
	public static void a(Context context) {
	}
}
