/*
 * Opens the map screen at the last chosen station, passing its longitude and latitude as string
 * extras under "Longitude" and "Latitude".
 */
package app.com.cn.ui.subway;

import app.model.RouteDirection;
import xxt.com.cn.ui.ActionListener;

final class MapLocateCallback implements ActionListener {

	final Subway subway;

	MapLocateCallback(Subway subway) {
		this.subway = subway;
	}

	@Override
	public final void onAction() {
		String[] params = new String[2];
		params[0] = "Longitude";
		params[1] = "Latitude";
		RouteDirection station = subway.dataLoader.getStationInfo(subway.lastStation);
		// When the data loader knows no such station, nothing opens.
		if (station != null) {
			String longitude = station.getLongitude();
			String latitude = station.getLatitude();
			String[] values = new String[2];
			values[0] = longitude;
			values[1] = latitude;
			subway.openActivityWithExtras(SubwayInMap.class, params, values);
		}
	}
}
