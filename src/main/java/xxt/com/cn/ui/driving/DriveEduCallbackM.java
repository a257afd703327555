package xxt.com.cn.ui.driving;

import xxt.com.cn.common.FinishCallback;

final class DriveEduCallbackM implements FinishCallback {

	DriveEduCallbackM(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	@Override
	public final void onFinish() {
		// Same as the company callback but reads branchQuery, so the list shown depends on which
		// callback fired last.
		edu.corpList = edu.branchQuery.getResults();
		edu.refreshResults();
	}

	final DriveEdu edu;
}
