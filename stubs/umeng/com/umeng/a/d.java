// Stand-in for the UMeng analytics SDK's agent core (com.umeng.a.d, behind MobclickAgent = com.umeng.a.a_2):
// it keeps and reports nothing.
package com.umeng.a;

import android.content.Context;

public final class d {

	public final void a(Context context, String error) {
	}

	public final void a(Context context) {
	}
}
