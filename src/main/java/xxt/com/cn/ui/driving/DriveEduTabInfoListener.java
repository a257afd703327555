/*
 * Switches DriveEdu back to its school tab: the school button becomes selected, the guide button
 * is deselected, and both query radios get their labels reset.
 */
package xxt.com.cn.ui.driving;

import android.view.View;

final class DriveEduTabInfoListener implements android.view.View.OnClickListener {

	DriveEduTabInfoListener(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	public final void onClick(View view) {
		// Only the top layout stays on screen.
		edu.topLayout.setVisibility(View.VISIBLE);
		edu.guideLayout.setVisibility(View.GONE);
		edu.resultLayout.setVisibility(View.GONE);
		edu.courseLayout.setVisibility(View.GONE);
		edu.schoolButton.setSelected(true);
		edu.guideButton.setSelected(false);
		// Online-query mode is turned on again each time this tab is opened.
		edu.onlineQuery = true;
		edu.corpRadio.setText("\u4F01\u4E1A\u67E5\u8BE2");
		edu.branchRadio.setText("\u5206\u652F\u673A\u6784\u67E5\u8BE2");
	}

	final DriveEdu edu;
}
