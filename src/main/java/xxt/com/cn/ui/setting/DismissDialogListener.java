/*
 * Dialog button handler that only dismisses its own dialog; VersionCheckListener uses it for the
 * OK button of the already-up-to-date message.
 */
package xxt.com.cn.ui.setting;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final PersonalSetting personalSetting;

	DismissDialogListener(PersonalSetting personalSetting) {
		this.personalSetting = personalSetting;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
