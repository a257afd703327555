/*
 * Confirm action for PersonalSetting's clear-cache dialog: it wipes stored preferences, writes the
 * first-time flag back afterwards so the reset does not erase it, then shows a success alert.
 */
package xxt.com.cn.ui.setting;

import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.ui.ActionListener;

final class ClearCacheConfirmListener implements ActionListener {
	final PersonalSetting personalSetting;

	ClearCacheConfirmListener(PersonalSetting personalSetting) {
		this.personalSetting = personalSetting;
	}

	@Override
	public final void onAction() {
		Prefs.reset();
		Prefs
				.putString("esurfingcom.cn.ui.FirstTimeFlag",
						"Disclaimer");
		this.personalSetting.progressHelper.showAlert(
				"提示信息", "缓存信息已清除成功，谢谢使用。");
	}
}
