/*
 * Maps a tap on PersonalSetting's grid to an action by cell position, matching the order of its
 * icon array: 0 Settings, 1 SkinChange, 2 update check, 3 Feedback, 4 AboutUs, 5 Disclaimer with
 * flag "1". Other positions do nothing.
 */
package xxt.com.cn.ui.setting;

import android.view.View;
import android.widget.AdapterView;

import bus.com.cn.ui.Settings;
import xxt.com.cn.ui.main.Disclaimer;
import xxt.com.cn.ui.skin.SkinChange;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalSetting personalSetting;

	SettingItemClickListener(PersonalSetting personalSetting) {
		this.personalSetting = personalSetting;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		switch (position) {
		case 0:
			personalSetting.openActivity(Settings.class);
			break;

		case 1:
			personalSetting.openActivity(SkinChange.class);
			break;

		case 2:
			personalSetting.checkUpdate();
			break;

		case 3:
			personalSetting.openActivity(Feedback.class);
			break;

		case 4:
			personalSetting.openActivity(AboutUs.class);
			break;

		case 5:
			personalSetting.openActivityWithExtra(Disclaimer.class, "flag", "1");
			break;
		}
	}
}
