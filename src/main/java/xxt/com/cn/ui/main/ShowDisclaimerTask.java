/*
 * Opens the disclaimer with flag "0", so closing it returns to MainPage.
 */
package xxt.com.cn.ui.main;

final class ShowDisclaimerTask implements Runnable {
	final MainPage page;
	ShowDisclaimerTask(MainPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		this.page.openActivityWithExtra(Disclaimer.class,"flag","0");
	}
}
