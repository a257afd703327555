/* Stand-in for the AMap 2D map SDK's Overlay (obfuscated name r): drawn by its MapView, which also
 * hands it touches and taps.
 */
package com.amap.mapapi.map;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.amap.mapapi.core.GeoPoint;

public abstract class r {
	/** draw. */
	public void a(Canvas canvas, MapView mapView) {
	}

	/** onTap: true when the tap is consumed. */
	public boolean a(GeoPoint point, MapView mapView) {
		return false;
	}

	/** onTouchEvent: true when the event is consumed. */
	public boolean b(MotionEvent event, MapView mapView) {
		return false;
	}
}
