/*
 * Maps the account screen's find-password result code to a message dialog: -2 means the daily
 * limit is used up, -1 wrong credentials, 0 a disabled account, and 1 a password SMS sent; other
 * codes show nothing.
 */
package xxt.com.cn.ui.login;

import app.network.ResultCallback;

final class ManagerFindPasswordCallback implements ResultCallback {

	final UserManager manager;
	
	ManagerFindPasswordCallback(UserManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onFinish() {
		switch (this.manager.findPasswordRequest.getResultCode()) {
		case -2:
			this.manager.showTitledMessage("提示信息", "您好，今天使用次数已用完。");
			break;
		case -1:
			this.manager.showTitledMessage("提示信息", "您好，用户名或密码错误！");
			break;
		case 0:
			this.manager.showTitledMessage("提示信息", "抱歉，您的账号已停用，请联系客服。");
			break;
		case 1:
			this.manager.showTitledMessage("提示信息", "密码短信已发出，请注意查收。");
			break;
		default:
		}
	}
}
