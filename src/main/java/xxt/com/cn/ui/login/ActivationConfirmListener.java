/*
 * Submits the login screen's activation request with that screen's activation listener whenever
 * the action fires.
 */
package xxt.com.cn.ui.login;

import xxt.com.cn.ui.ActionListener;

final class ActivationConfirmListener implements ActionListener {

	final UserLogin login;

	ActivationConfirmListener(UserLogin login) {
		this.login = login;
	}

	@Override
	public final void onAction() {
		this.login.activationRequest.submit(this.login.activationListener);
	}
}
