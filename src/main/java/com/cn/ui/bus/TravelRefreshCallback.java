/*
 * When the travel query finishes, hands control to RealtimeBusTravel to display the returned
 * plans.
 */
package com.cn.ui.bus;

import app.network.ResultCallback;

final class TravelRefreshCallback implements ResultCallback {
	
	final RealtimeBusTravel travel;
	
	TravelRefreshCallback(RealtimeBusTravel travel) {
		super();
		this.travel = travel;
	}

	@Override
	public final void onFinish() {
		RealtimeBusTravel.showPlans(travel);
	}
}
