/*
 * Map activity that centres on a latitude and longitude passed as intent strings. onCreate sets up
 * the map, then posts run 500 ms later; run refreshes the map and sets the centre.
 */
package app.com.cn.ui.subway;

import android.os.Bundle;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.map.NgeoPoint;

public class SubwayInMap extends BasicMapActivity implements Runnable {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subway_in_map);
		initMap();
		handler.postDelayed(this, 500);
	}
	
	public void run() {
		mapView.refresh();
		String lon= this.getIntentString("Longitude");
		String lat= this.getIntentString("Latitude");
		// Degrees are turned into microdegrees for the map point.
		int latitude = (int) (Double.valueOf(lat).doubleValue() * 1e6);
		// For example, 121.5 becomes 121500000; the int cast drops any fraction beyond six
		// decimals.
		int longitude = (int) (Double.valueOf(lon).doubleValue() * 1e6);
		mapView.getController().setCenter(new NgeoPoint(latitude, longitude));
	}
}
