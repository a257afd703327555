package xxt.com.cn.ui.login;

import xxt.com.cn.ui.ActionListener;
import xxt.com.cn.ui.AppMain;

final class SubmitLoginListener implements ActionListener {

	final UserLogin login;

	SubmitLoginListener(UserLogin login) {
		this.login = login;
	}

	@Override
	public final void onAction() {
		AppMain.username = this.login.phoneInput.getText().toString().trim();
		this.login.loginChecker.execute(this.login.loginListener);
	}
}
