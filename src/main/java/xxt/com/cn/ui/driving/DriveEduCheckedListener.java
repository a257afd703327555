package xxt.com.cn.ui.driving;

import android.widget.RadioGroup;

final class DriveEduCheckedListener implements RadioGroup.OnCheckedChangeListener {

	DriveEduCheckedListener(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	public final void onCheckedChanged(RadioGroup radiogroup, int i) {
		// Each radio unchecks the other by hand, keeping corpMode true for the company radio and
		// false for the branch one.
		if (i == edu.corpRadio.getId()) {
			edu.corpMode = true;
			edu.branchRadio.setChecked(false);
		}
		if (i == edu.branchRadio.getId()) {
			edu.corpMode = false;
			edu.corpRadio.setChecked(false);
		}
	}

	final DriveEdu edu;
}
