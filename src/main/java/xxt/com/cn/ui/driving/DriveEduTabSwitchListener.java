package xxt.com.cn.ui.driving;

import android.view.View;

final class DriveEduTabSwitchListener implements android.view.View.OnClickListener {

	DriveEduTabSwitchListener(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	public final void onClick(View view) {
		// Shows only the guide layout, hiding the other three, and moves the selected state from
		// the school button to the guide button.
		edu.topLayout.setVisibility(View.GONE);
		edu.guideLayout.setVisibility(View.VISIBLE);
		edu.resultLayout.setVisibility(View.GONE);
		edu.courseLayout.setVisibility(View.GONE);
		edu.schoolButton.setSelected(false);
		edu.guideButton.setSelected(true);
	}

	final DriveEdu edu;
}
