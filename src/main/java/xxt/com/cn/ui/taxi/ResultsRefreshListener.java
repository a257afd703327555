/*
 * Runs when the taxi query finishes. It swaps in fresh taxi and marker lists from TaxiQuery. Only
 * when markers exist does it post UpdateViewRunnable to redraw through the activity's handler.
 */
package xxt.com.cn.ui.taxi;

import app.network.ResultCallback;

final class ResultsRefreshListener implements ResultCallback {

	final Taxi taxi;

	ResultsRefreshListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onFinish() {
		taxi.itemList.clear();
		taxi.itemList = null;
		taxi.itemList = taxi.dataHelper.getTaxis();
		taxi.resultList.clear();
		taxi.resultList = null;
		taxi.resultList = taxi.dataHelper.getTaxiItems();
		// With no results nothing is redrawn, so the map stays as resetResults cleared it.
		if (!(taxi.resultList.isEmpty()))
			taxi.handler.post(new UpdateViewRunnable(this));
	}
}
