package xxt.com.cn.ui.login;

import xxt.com.cn.ui.ActionListener;

final class RetryLoginListener implements ActionListener {

	final UserLogin login;

	RetryLoginListener(UserLogin login) {
		this.login = login;
	}

	@Override
	public final void onConfirm() {
		this.login.smsChecker.request(this.login.smsListener);
	}
}
