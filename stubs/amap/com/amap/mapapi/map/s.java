/* Stand-in for the AMap 2D map SDK's Projection interface (obfuscated name s).
 */
package com.amap.mapapi.map;

import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;

public interface s {
	/** fromPixels: screen pixels to a point. */
	GeoPoint a(int x, int y);

	/** metersToEquatorPixels. */
	float a(float meters);

	/** toPixels: a point to screen pixels, written into reuse when it is not null. */
	Point a(GeoPoint point, Point reuse);
}
