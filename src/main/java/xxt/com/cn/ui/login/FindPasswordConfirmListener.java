/*
 * Stores the trimmed phone input as the global username, then starts the login screen's
 * find-password request with its listener.
 */
package xxt.com.cn.ui.login;

import xxt.com.cn.ui.ActionListener;
import xxt.com.cn.ui.AppMain;

final class FindPasswordConfirmListener implements ActionListener {

	final UserLogin login;

	FindPasswordConfirmListener(UserLogin login) {
		this.login = login;
	}

	@Override
	public final void onAction() {
		AppMain.username = this.login.phoneInput.getText().toString().trim();
		this.login.findPasswordRequest.execute(this.login.findPasswordListener);
	}
}
