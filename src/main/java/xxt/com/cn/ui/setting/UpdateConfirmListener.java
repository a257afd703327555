/*
 * Confirm action for the update dialog: it opens the downloadUrl that VersionCheckListener stored
 * in PersonalSetting with an ACTION_VIEW intent, so whichever app handles that URI fetches the new
 * version.
 */
package xxt.com.cn.ui.setting;

import android.content.Intent;
import android.net.Uri;

import xxt.com.cn.ui.ActionListener;

final class UpdateConfirmListener implements ActionListener {
	final PersonalSetting personalSetting;

	UpdateConfirmListener(PersonalSetting personalSetting) {
		this.personalSetting = personalSetting;
	}

	@Override
	public final void onAction() {
		com.umeng.a.a_2.b(this.personalSetting,
				"UpdateManually");
		Uri uri = Uri.parse(this.personalSetting.downloadUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this.personalSetting.startActivity(intent);
	}
}
