package xxt.com.cn.ui.login;

import xxt.com.cn.ui.ActionListener;

final class ResetPasswordListener implements ActionListener {

	final UserManager manager;

	ResetPasswordListener(UserManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onConfirm() {
		this.manager.accountChecker.request(this.manager.changeListener);
	}
}
