/*
 * Positive button of the "query nearby" dialog: it promotes the selected point to current, clears
 * old results and starts a query in search mode.
 */
package xxt.com.cn.ui.taxi;

import xxt.com.cn.ui.ActionListener;

final class ConfirmPointListener implements ActionListener {

	final Taxi taxi;

	ConfirmPointListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onAction() {
		taxi.currentPoint = taxi.selectedPoint;
		taxi.resetResults();
		taxi.dataHelper.setSearchMode();
		taxi.startQuery();
	}
}
