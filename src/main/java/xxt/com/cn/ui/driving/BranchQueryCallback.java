/*
 * When a branch query finishes, stores its branches as DriveEdu's corp list and refreshes the
 * results.
 */
package xxt.com.cn.ui.driving;

import app.network.ResultCallback;

final class BranchQueryCallback implements ResultCallback {

	BranchQueryCallback(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	@Override
	public final void onFinish() {
		edu.corpList = edu.branchQuery.getBranches();
		edu.refreshResults();
	}

	final DriveEdu edu;
}
