package xxt.com.cn.ui.driving;

import xxt.com.cn.common.FinishCallback;

final class DriveEduCallbackL implements FinishCallback {

	DriveEduCallbackL(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	@Override
	public final void onFinish() {
		// Replaces the shown list with the company query's results, then redraws; the branch query
		// callback does the same from branchQuery.
		edu.corpList = edu.corpQuery.getResults();
		edu.refreshResults();
	}

	final DriveEdu edu;
}
