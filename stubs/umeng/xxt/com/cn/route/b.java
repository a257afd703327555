// Stand-in for the UMeng update agent (the SDK's obfuscated class b, which route/d, g, h, j and k call in this
// package): it looks for, offers and downloads no update.
package xxt.com.cn.route;

import android.content.Context;

final class b {

	/** update listener */
	static e d;

	/** dialog button callback */
	static a_2 g;

	/** would install the downloaded file */
	static void a(Context context, String file) {
	}

	/** would offer the update */
	static void a(Context context, f info) {
	}
}
