/*
 * Callback that, once a request finishes, passes the loader's map URL joined to its label by a
 * slash to TabForecast.updateImageUrl.
 */
package com.cn.ui.traffic;

import app.network.ResultCallback;

final class ForecastRefreshListener implements ResultCallback {
	final TabForecast tab;

	ForecastRefreshListener(TabForecast tabForecast) {
		tab = tabForecast;
	}

	@Override
	public final void onFinish() {
		tab.updateImageUrl((new StringBuilder())
				.append(tab.trafficImageLoader.getMapUrl()).append("/")
				.append(tab.trafficImageLoader.getLabel()).toString());
	}
}
