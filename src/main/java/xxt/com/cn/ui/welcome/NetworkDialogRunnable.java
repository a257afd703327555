/*
 * Shows Welcome's no-network dialog. The dialog is created once, with a settings button and a
 * cancel button, and it is not shown once the activity is destroyed.
 */
package xxt.com.cn.ui.welcome;

import xxt.com.cn.ui.ConfirmDialog;

final class NetworkDialogRunnable implements Runnable {
	final Welcome welcome;

	NetworkDialogRunnable(Welcome owner) {
		welcome = owner;
	}

	public final void run() {
		if (welcome.networkDialog == null) {
			welcome.networkDialog = new ConfirmDialog(welcome,"提示信息",
					"请确认您可以访问互联网，若有疑问请与客服人员联系。");
			welcome.networkDialog.setPositiveButton("设置", welcome.settingsListener);
			welcome.networkDialog.setNegativeButton("取消", welcome.cancelListener);
		}
		if (!welcome.destroyed) {
			welcome.networkDialog.show();
		}
	}
}
