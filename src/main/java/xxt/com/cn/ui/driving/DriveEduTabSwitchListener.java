package xxt.com.cn.ui.driving;

import android.view.View;

final class DriveEduTabSwitchListener implements android.view.View.OnClickListener {

	DriveEduTabSwitchListener(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	public final void onClick(View view) {
		// Shows only the mode layout, hiding the other three, and moves the selected state from
		// the search button to the reset button.
		edu.topLayout.setVisibility(View.GONE);
		edu.modeLayout.setVisibility(View.VISIBLE);
		edu.resultLayout.setVisibility(View.GONE);
		edu.courseLayout.setVisibility(View.GONE);
		edu.searchButton.setSelected(false);
		edu.resetButton.setSelected(true);
	}

	final DriveEdu edu;
}
