/*
 * Handles a saved place picked from the address search panel. It writes the name into the input
 * box. When both coordinate strings are non-empty, it also stores the point on the activity, saves
 * the place as collected, hides the panel and asks whether to search nearby.
 */
package xxt.com.cn.ui.taxi;

import xxt.com.cn.basic.MapPlace;
import xxt.com.cn.map.NgeoPoint;

final class CollectChosenListener implements OnPlaceChosenListener {

	final Taxi taxi;

	CollectChosenListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onPlaceChosen(String name, String address,
			String longitude, String latitude) {
		taxi.hideKeyboard(taxi.queryManager.getInputToken());
		taxi.inputText.setText(name);
		// With an empty coordinate only the name is filled in and no point, marker or dialog
		// follows.
		if (!("".equals(longitude)) && !("".equals(latitude))) {
			// The coordinates arrive as decimal-degree text, and latitude is passed first, as
			// everywhere else in Taxi.
			taxi.selectedPoint = new NgeoPoint(
					Double.valueOf(latitude).doubleValue(),
					Double.valueOf(longitude).doubleValue());
			taxi.longitudeText = longitude;
			taxi.latitudeText = latitude;
			MapPlace m = new MapPlace();
			m.centerPoint = taxi.selectedPoint;
			taxi.queryText = name;
			// The single MapPlace in pointList becomes the centre marker that refreshResults
			// draws.
			taxi.pointList.clear();
			taxi.pointList.add(m);
			taxi.queryManager.saveCollected(name, address, longitude,
					latitude);
			taxi.queryManager.hide();
			taxi.queryDialog.setMessage(new StringBuilder("是否查询 \u201c").append(
					name).append("\u201d 附近的的士？").toString());
			taxi.queryDialog.show();
		}
	}
}
