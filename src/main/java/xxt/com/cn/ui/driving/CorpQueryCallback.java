/*
 * When a company query finishes, stores its companies as DriveEdu's corp list and refreshes the
 * results.
 */
package xxt.com.cn.ui.driving;

import app.network.ResultCallback;

final class CorpQueryCallback implements ResultCallback {

	CorpQueryCallback(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	@Override
	public final void onFinish() {
		edu.corpList = edu.corpQuery.getCorps();
		edu.refreshResults();
	}

	final DriveEdu edu;
}
