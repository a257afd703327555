/*
 * Posted by resetResults. It rewrites the radius label for the current searchRadius and sets the
 * found count to "0". A radius other than 200, 500 or 1000 leaves the label unchanged.
 */
package xxt.com.cn.ui.taxi;

final class ResetCountRunnable implements Runnable {

	final Taxi taxi;

	ResetCountRunnable(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void run() {
		if (taxi.searchRadius == 200) {
			taxi.radiusText.setText("200米范围空车 ");
		}
		if (taxi.searchRadius == 500) {
			taxi.radiusText.setText("500米范围空车 ");
		}
		if (taxi.searchRadius == 1000) {
			taxi.radiusText.setText("1公里范围空车 ");
		}
		taxi.countText.setText("0");
	}
}
