/*
 * Cancel action of the network dialog: dismisses Welcome's networkDialog and finishes the activity
 * without opening settings.
 */
package xxt.com.cn.ui.welcome;

import xxt.com.cn.ui.ActionListener;

final class ExitClickListener implements ActionListener {
	final Welcome welcome;

	ExitClickListener(Welcome owner) {
		welcome = owner;
	}

	@Override
	public final void onAction() {
		welcome.networkDialog.dismiss();
		welcome.finish();
	}
}
