/*
 * Dialog button listener that reloads the forecast traffic image through
 * TabForecast.loadTrafficImage, whatever button index it gets.
 */
package com.cn.ui.traffic;

import android.content.DialogInterface;

final class ForecastDismissListener implements DialogInterface.OnClickListener {
	final TabForecast tab;

	ForecastDismissListener(TabForecast tabForecast) {
		tab = tabForecast;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		tab.loadTrafficImage();
	}
}
