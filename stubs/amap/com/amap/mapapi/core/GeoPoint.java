/* Stand-in for the AMap 2D map SDK's GeoPoint (obfuscated accessors as the app calls them): a point
 * in microdegrees (degrees x 1e6).
 */
package com.amap.mapapi.core;

public class GeoPoint {
	private int latitudeE6;
	private int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	/** Longitude in microdegrees. */
	public int a() {
		return longitudeE6;
	}

	/** Latitude in microdegrees. */
	public int b() {
		return latitudeE6;
	}
}
