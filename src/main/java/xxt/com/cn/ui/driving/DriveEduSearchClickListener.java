/*
 * Starts DriveEdu's search only when the agency input passes validation; otherwise the click does
 * nothing.
 */
package xxt.com.cn.ui.driving;

import android.view.View;

final class DriveEduSearchClickListener implements android.view.View.OnClickListener {

	DriveEduSearchClickListener(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	public final void onClick(View view) {
		if (edu.validateSearchInput(edu.agencyInput))
			edu.search();
	}

	final DriveEdu edu;
}
