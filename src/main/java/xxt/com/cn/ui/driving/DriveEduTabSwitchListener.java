package xxt.com.cn.ui.driving;

import android.view.View;

final class DriveEduTabSwitchListener implements android.view.View.OnClickListener {

	DriveEduTabSwitchListener(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	public final void onClick(View view) {
		// Shows only the mode layout, hiding the other three, and moves the selected state from
		// the search button to the reset button.
		edu.topLayout.setVisibility(8);
		edu.modeLayout.setVisibility(0);
		edu.resultLayout.setVisibility(8);
		edu.courseLayout.setVisibility(8);
		edu.searchButton.setSelected(false);
		edu.resetButton.setSelected(true);
	}

	final DriveEdu edu;
}
