/*
 * Raises the search radius one step, from 200 to 500 to 1000 metres, showing only the matching
 * indicator. At level 3 it stays at 1000.
 */
package xxt.com.cn.ui.taxi;

import android.view.View;

final class RangeUpClickListener implements View.OnClickListener {

	final Taxi taxi;

	RangeUpClickListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onClick(View v) {
		// Nothing is re-queried here; the new radius takes effect at the next startQuery.
		if (taxi.radiusLevel == 1) {
			taxi.radius1kmButton.setVisibility(View.GONE);
			taxi.radius500mButton.setVisibility(View.VISIBLE);
			taxi.radius200mButton.setVisibility(View.GONE);
			taxi.radiusLevel = 2;
			taxi.searchRadius = 500;
		} else if (taxi.radiusLevel == 2) {
			taxi.radius1kmButton.setVisibility(View.VISIBLE);
			taxi.radius500mButton.setVisibility(View.GONE);
			taxi.radius200mButton.setVisibility(View.GONE);
			taxi.radiusLevel = 3;
			taxi.searchRadius = 1000;
		} else if (taxi.radiusLevel == 3) {
			taxi.radiusLevel = 3;
			taxi.searchRadius = 1000;
		}
	}
}
