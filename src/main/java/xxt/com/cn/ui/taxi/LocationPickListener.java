/*
 * Receives a point picked on the map and makes it the search centre. It turns the point's E6
 * integers into decimal text with Taxi.formatE6 and rebuilds selectedPoint from that text. It then
 * asks through nearbyDialog whether to search around it.
 */
package xxt.com.cn.ui.taxi;

import xxt.com.cn.basic.OnPointSelectedListener;
import xxt.com.cn.map.NgeoPoint;

final class LocationPickListener implements OnPointSelectedListener {

	final Taxi taxi;

	LocationPickListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onPointSelected(NgeoPoint point) {
			taxi.currentPoint = point;
			taxi.latitudeText = Taxi.formatE6(point.getLatitudeE6());
			taxi.longitudeText = Taxi.formatE6(point.getLongitudeE6());
			if (!(("".equals(taxi.longitudeText)))
					&& (!("".equals(taxi.latitudeText)))) {
				// selectedPoint is parsed back from the strings, so it holds the same values that
				// startQuery will send.
				taxi.selectedPoint = new NgeoPoint(
						Double.valueOf(taxi.latitudeText).doubleValue(),
						Double.valueOf(taxi.longitudeText).doubleValue());
				taxi.nearbyDialog.show();
			}
	}
}
