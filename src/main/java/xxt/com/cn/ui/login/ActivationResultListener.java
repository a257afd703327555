/*
 * Turns the result code of the login screen's activation request into a message; on success it
 * also reopens an empty activation-code input with its checkbox ticked.
 */
package xxt.com.cn.ui.login;

import android.view.View;

import app.network.ResultCallback;

final class ActivationResultListener implements ResultCallback {
	final UserLogin login;

	ActivationResultListener(UserLogin login) {
	
		this.login = login;
	}

	@Override
	public final void onFinish() {
		
		// Codes -2, -1 and 0 each show an error and return; any code other than these four shows
		// nothing.
		switch (login.activationRequest.getResultCode()) {
		case -2:
			this.login.showTitledMessage("提示信息", "您好，今天使用次数已用完。");
			return;
		case -1:
			this.login.showTitledMessage("提示信息", "您好，操作失败！");
			return;
		case 0:
			this.login.showTitledMessage("提示信息", "抱歉，您的账号已停用，请联系客服。");
			return;
		case 1:
			this.login.activationLayout.setVisibility(View.VISIBLE);
			this.login.activationInput.setText("");
			this.login.activationBox.setChecked(true);
			this.login.showTitledMessage("提示信息", "激活码已通过短信发出，请输入收到的激活码。");
		default:
			return;
		}
		
	}
}
