/*
 * Close action of the init-error dialog: dismisses Welcome's initDialog and then finishes the
 * activity.
 */
package xxt.com.cn.ui.welcome;

import xxt.com.cn.ui.ActionListener;

final class CloseClickListener implements ActionListener {
	final Welcome welcome;

	CloseClickListener(Welcome owner) {
		welcome = owner;
	}

	@Override
	public final void onAction() {
		welcome.initDialog.dismiss();
		welcome.finish();
	}
}
