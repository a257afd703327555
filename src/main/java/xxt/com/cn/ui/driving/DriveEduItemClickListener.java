/*
 * Forwards a result list click to DriveEdu, which shows the company detail for the clicked row
 * position.
 */
package xxt.com.cn.ui.driving;

import android.view.View;
import android.widget.AdapterView;

final class DriveEduItemClickListener implements AdapterView.OnItemClickListener {

	DriveEduItemClickListener(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		edu.showCorpDetail(i);
	}

	final DriveEdu edu;
}
