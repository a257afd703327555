/*
 * Dialog button listener that retries the forecast image load through
 * TabForecast.loadTrafficImage, whatever button index it gets.
 */
package com.cn.ui.traffic;

import android.content.DialogInterface;

final class ForecastRetryListener implements DialogInterface.OnClickListener {

	final TabForecast tab;

	ForecastRetryListener(TabForecast tabForecast) {
		tab = tabForecast;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		tab.loadTrafficImage();
	}
}
