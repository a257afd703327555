/*
 * Compares the running version with the one VersionChecker fetched. It then shows either
 * PersonalSetting's update dialog, filled with the remote version, notes and download URL, or a
 * plain dialog saying the app is current.
 */
package xxt.com.cn.ui.setting;

import android.app.AlertDialog;

import app.network.ResultCallback;
import xxt.com.cn.ui.AppMain;

final class VersionCheckListener implements ResultCallback {
	final PersonalSetting personalSetting;

	VersionCheckListener(PersonalSetting personalSetting) {
		this.personalSetting = personalSetting;
		
	}

	@Override
	public final void onFinish() {
		boolean hasNewVersion = false;
		String currVersion = AppMain.currentVersion;
		String remoteVersion = this.personalSetting.versionChecker.getVersionName();
		// compare the dotted version numbers part by part
		String[] array1 = currVersion.split("\\.");
		// The loop below walks only the remote parts, so extra current parts are ignored: current
		// 1.2.1 against remote 1.2 is no update.
		String[] array2 = remoteVersion.split("\\.");
		// A part that the current version lacks counts as 0, so 1.2 against 1.2.1 is an update.
		for (int i = 0; i < array2.length; i++) {
			int int1 = i < array1.length ? Integer.valueOf(array1[i]) : 0;
			int int2 = Integer.valueOf(array2[i]);
			// The first unequal part decides and ends the loop; parts compare as numbers, so 1.10
			// against 1.9 is not an update.
			if (int1 == int2)
				continue;
			if (int1 < int2)
				hasNewVersion = true;
			break;
		}
		if (hasNewVersion) {
			String descriptionString = this.personalSetting.versionChecker
					.getUpdateInfo();
			String downloadUrlString = this.personalSetting.versionChecker
					.getDownloadUrl();
			// Stored for UpdateConfirmListener, which opens it when the user chooses to download.
			this.personalSetting.downloadUrl = downloadUrlString;
			this.personalSetting.updateDialog.setTitle("检测到新版本：v"
					+ remoteVersion);
			this.personalSetting.updateDialog.setMessage(descriptionString);
			this.personalSetting.updateDialog.show();
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this.personalSetting);
			dialog.setTitle("检查更新");
			dialog.setMessage("当前版本已经为最新版。\n  版本号：v" + currVersion);
			dialog.setNegativeButton("确定", new DismissDialogListener(this.personalSetting))
					.create();
			dialog.show();
		}
	}
}
