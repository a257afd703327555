/* Stand-in for the AMap 2D map SDK's MapController (obfuscated name e): sets the centre and zoom of
 * its MapView.
 */
package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

public class e {
	private MapView mapView;

	e(MapView mapView) {
		this.mapView = mapView;
	}

	/** setZoom. */
	public void a(int zoom) {
		mapView.setZoom(zoom);
	}

	/** setCenter. */
	public void b(GeoPoint center) {
		mapView.setCenter(center);
	}
}
