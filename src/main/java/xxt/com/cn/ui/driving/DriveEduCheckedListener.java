package xxt.com.cn.ui.driving;

import android.widget.RadioGroup;

final class DriveEduCheckedListener implements RadioGroup.OnCheckedChangeListener {

	DriveEduCheckedListener(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	public final void onCheckedChanged(RadioGroup radiogroup, int i) {
		// Each radio unchecks the other by hand, keeping corpMode true for the online radio and
		// false for the offline one.
		if (i == edu.onlineRadio.getId()) {
			edu.corpMode = true;
			edu.offlineRadio.setChecked(false);
		}
		if (i == edu.offlineRadio.getId()) {
			edu.corpMode = false;
			edu.onlineRadio.setChecked(false);
		}
	}

	final DriveEdu edu;
}
