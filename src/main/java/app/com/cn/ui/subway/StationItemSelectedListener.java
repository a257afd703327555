/*
 * Any item selection shows the selected line; clearing the selection does nothing.
 */
package app.com.cn.ui.subway;

import android.view.View;
import android.widget.AdapterView;

final class StationItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final Subway subway;

	StationItemSelectedListener(Subway subway) {
		this.subway = subway;
	}

	@Override
	public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
		subway.showSelectedLine();
	}

	@Override
	public final void onNothingSelected(AdapterView adapterview) {
	}
}
