/*
 * Confirm action of the main page's exit dialog; it kills the whole app process.
 */
package xxt.com.cn.ui.main;

import xxt.com.cn.ui.ActionListener;

final class ExitConfirmListener implements ActionListener {

	final MainPage page;
	
	ExitConfirmListener(MainPage page) {
		this.page = page;
	}

	@Override
	public final void onAction() {
		MainPage.killApp();
	}
}
