/*
 * Swaps the schedule and price layouts on each click. DriveEdu's listShown flag is true while the
 * price layout shows, so the next click brings back the schedule.
 */
package xxt.com.cn.ui.driving;

import android.view.View;

final class DriveEduToggleListener implements android.view.View.OnClickListener {

	DriveEduToggleListener(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	public final void onClick(View view) {
		if (edu.listShown) {
			edu.scheduleLayout.setVisibility(View.VISIBLE);
			edu.priceLayout.setVisibility(View.GONE);
			edu.listShown = false;
		} else {
			edu.scheduleLayout.setVisibility(View.GONE);
			edu.priceLayout.setVisibility(View.VISIBLE);
			edu.listShown = true;
		}
	}

	final DriveEdu edu;
}
