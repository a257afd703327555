/*
 * Shows a sorry message on the passenger screen when the query reports status 4; every other
 * status is ignored.
 */
package xxt.com.cn.ui.passenger;

import app.network.StatusListener;

final class NoTripDataListener implements StatusListener {
	final Passenger passenger;

	NoTripDataListener(Passenger passenger) {
		this.passenger = passenger;
	}

	@Override
	public final void onStatus(int i) {
		if (i == 4) {
			passenger.showTitledMessage("对不起", "没有当天客运班次数据，请移步客运站资讯\n"
					+ "\t\t\t\t\t\t\t\t\t谢谢合作");
		}
	}
}
