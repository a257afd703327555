/*
 * Jumps the search radius straight to the middle step: level 2, 500 metres, with only the 500 m
 * indicator shown.
 */
package xxt.com.cn.ui.taxi;

import android.view.View;

final class RadiusMidClickListener implements View.OnClickListener {

	final Taxi taxi;

	RadiusMidClickListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onClick(View v) {
		taxi.radius1kmButton.setVisibility(View.GONE);
		taxi.radius500mButton.setVisibility(View.VISIBLE);
		taxi.radius200mButton.setVisibility(View.GONE);
		taxi.radiusLevel = 2;
		taxi.searchRadius = 500;
	}
}
