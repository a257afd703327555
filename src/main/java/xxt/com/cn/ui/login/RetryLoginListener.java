package xxt.com.cn.ui.login;

import xxt.com.cn.ui.ActionListener;

final class RetryLoginListener implements ActionListener {

	final UserLogin login;

	RetryLoginListener(UserLogin login) {
		this.login = login;
	}

	@Override
	public final void onAction() {
		this.login.smsChecker.submit(this.login.smsListener);
	}
}
