/*
 * Starts the account screen's find-password request with its listener, without updating the global
 * username first.
 */
package xxt.com.cn.ui.login;

import xxt.com.cn.ui.ActionListener;

final class ResetPasswordListener implements ActionListener {

	final UserManager manager;

	ResetPasswordListener(UserManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onAction() {
		this.manager.findPasswordRequest.execute(this.manager.findPasswordListener);
	}
}
