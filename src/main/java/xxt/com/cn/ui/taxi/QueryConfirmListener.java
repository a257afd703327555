/*
 * Track button of the taxi info dialog: it starts a track query for the stored plate, or shows a
 * wait notice while one is still running.
 */
package xxt.com.cn.ui.taxi;

import xxt.com.cn.ui.ActionListener;

final class QueryConfirmListener implements ActionListener {

	final Taxi taxi;

	QueryConfirmListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onAction() {
		if (taxi.locusHelper.isBusy()) {
			taxi.showInfo("正在查询，请稍等...");
		} else {
			taxi.locusHelper.queryTrack(taxi.plateNumber);
			taxi.locusHelper.execute(taxi.locusListener);
		}
	}
}
