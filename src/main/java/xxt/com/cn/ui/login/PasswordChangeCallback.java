/*
 * Acts on the password-change result: failure codes show a dialog, while success adopts the
 * pending password globally, saves it when auto-login is on, clears both new-password fields and
 * confirms.
 */
package xxt.com.cn.ui.login;

import app.network.ResultCallback;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.ui.AppMain;

final class PasswordChangeCallback implements ResultCallback {

	final UserManager manager;
	
	PasswordChangeCallback(UserManager userManager) {
		this.manager = userManager;
	}

	@Override
	public final void onFinish() {
		switch (this.manager.passwordChanger.getResultCode()) {
		case -2:
			this.manager.showTitledMessage("提示信息", "您好，今天使用次数已用完。");
			break;
		case -1:
			this.manager.showTitledMessage("提示信息", "您好，操作失败！");
			break;
		case 0:
			this.manager.showTitledMessage("提示信息", "抱歉，您的账号已停用，请联系客服。");
			break;
		case 1:
			AppMain.password = this.manager.pendingPassword;
			// This matches the login flow, which saves the password only when the user chose to be
			// remembered.
			if (AppMain.autoLogin)
				Prefs.putString("esurfingcom.cn.ui.Password", AppMain.password);

			this.manager.showPwdInput(null);

			this.manager.newPassword.setText("");
			this.manager.confirmPassword.setText("");
			this.manager.showTitledMessage("提示信息", "操作成功，请牢记新密码，感谢您的使用。");
			break;
		default:
		}
	}
}
