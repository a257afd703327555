/* Part of the AMap 2D map SDK stand-in: the Web Mercator projection between points (microdegrees)
 * and the pixels of a MapView at its current centre and zoom.
 */
package com.amap.mapapi.map;

import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;

final class MapProjection implements s {
	private static final double EARTH_RADIUS = 6378137.0D;
	private MapView mapView;

	MapProjection(MapView mapView) {
		this.mapView = mapView;
	}

	private double worldSize() {
		return 256.0D * Math.pow(2, mapView.i());
	}

	private double worldX(int longitudeE6) {
		return (longitudeE6 / 1E6 + 180.0D) / 360.0D * worldSize();
	}

	private double worldY(int latitudeE6) {
		double latitude = Math.max(-85.0511287798D, Math.min(85.0511287798D, latitudeE6 / 1E6));
		double sin = Math.sin(Math.toRadians(latitude));
		return (0.5D - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
	}

	public GeoPoint a(int x, int y) {
		GeoPoint center = mapView.getCenter();
		double worldX = worldX(center.a()) + x - mapView.getWidth() / 2;
		double worldY = worldY(center.b()) + y - mapView.getHeight() / 2;
		double longitude = worldX / worldSize() * 360.0D - 180.0D;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / worldSize()))));
		return new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
	}

	public float a(float meters) {
		return (float) (meters * worldSize() / (2 * Math.PI * EARTH_RADIUS));
	}

	public Point a(GeoPoint point, Point reuse) {
		if (reuse == null)
			reuse = new Point();
		GeoPoint center = mapView.getCenter();
		reuse.x = (int) Math.round(worldX(point.a()) - worldX(center.a())) + mapView.getWidth() / 2;
		reuse.y = (int) Math.round(worldY(point.b()) - worldY(center.b())) + mapView.getHeight() / 2;
		return reuse;
	}
}
