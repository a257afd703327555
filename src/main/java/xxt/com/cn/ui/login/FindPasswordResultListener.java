/*
 * Shows one message for each of four result codes of the login screen's find-password request.
 */
package xxt.com.cn.ui.login;

import app.network.ResultCallback;

final class FindPasswordResultListener implements ResultCallback {
	final UserLogin login;

	FindPasswordResultListener(UserLogin login) {
		this.login = login;
	}

	@Override
	public final void onFinish() {

		// Any code other than -2, -1, 0 or 1 is silently ignored.
		switch (this.login.findPasswordRequest.getResultCode()) {
		case -1:
			login.showTitledMessage("提示信息", "您好，用户名或密码错误！");
			return;
		case -2:
			login.showTitledMessage("提示信息", "您好，今天使用次数已用完。");
			return;
		case 0:
			login.showTitledMessage("提示信息", "抱歉，您的账号已停用，请联系客服。");
			return;
		case 1:
			login.showTitledMessage("提示信息", "密码短信已发出，请注意查收。");
			return;
		default:
			return;
		}
	}
}
