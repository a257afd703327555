/*
 * Lowers the search radius one step, from 1000 to 500 to 200 metres, showing only the matching
 * indicator. At level 1 it stays at 200.
 */
package xxt.com.cn.ui.taxi;

import android.view.View;

final class RangeDownClickListener implements View.OnClickListener {

	final Taxi taxi;

	RangeDownClickListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onClick(View v) {
		// Nothing is re-queried here; the new radius takes effect at the next startQuery.
		if (taxi.radiusLevel == 3) {
			taxi.radius1kmButton.setVisibility(View.GONE);
			taxi.radius500mButton.setVisibility(View.VISIBLE);
			taxi.radius200mButton.setVisibility(View.GONE);
			taxi.searchRadius = 500;
			taxi.radiusLevel = 2;
		} else if (taxi.radiusLevel == 2) {
			taxi.radius1kmButton.setVisibility(View.GONE);
			taxi.radius500mButton.setVisibility(View.GONE);
			taxi.radius200mButton.setVisibility(View.VISIBLE);
			taxi.searchRadius = 200;
			taxi.radiusLevel = 1;
		} else if (taxi.radiusLevel == 1) {
			taxi.radiusLevel = 1;
			taxi.searchRadius = 200;
		}
	}
}
