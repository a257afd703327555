/*
 * Settings action of the network dialog: dismisses it and finishes Welcome. It then opens the
 * general settings screen above API level GINGERBREAD_MR1 and the wireless settings screen on
 * older levels.
 */
package xxt.com.cn.ui.welcome;

import android.content.Intent;
import android.os.Build;

import xxt.com.cn.ui.ActionListener;

final class SettingsClickListener implements ActionListener {
	final Welcome welcome;

	SettingsClickListener(Welcome owner) {
		welcome = owner;
	}

	@Override
	public final void onAction() {
		welcome.networkDialog.dismiss();
		welcome.finish();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
			welcome.startActivity(new Intent("android.settings.SETTINGS"));
		else
			welcome.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
	}
}
