/*
 * Extends the map library's point, which keeps latitude in b() and longitude in a() as integer
 * micro-degrees, and adds constructors from degrees, numeric strings, other points and coordinate
 * sources. The text helpers divide by one million and print up to eight decimals, dropping
 * trailing zeros.
 */
package xxt.com.cn.map;

import com.amap.mapapi.core.GeoPoint;

import java.text.DecimalFormat;

public class NgeoPoint extends GeoPoint {

	private static final DecimalFormat formatter = new DecimalFormat(
			"#.########");

	public NgeoPoint(double lat, double lng) {
		// The cast truncates toward zero, so 39.9087654 degrees becomes 39908765 micro-degrees.
		super((int) (lat * 1E6), (int) (lng * 1E6));
	}

	public static NgeoPoint fromStrings(String lat, String lng) {
		// The arguments are already scaled ints, so the int constructor is chosen and no second
		// scaling happens.
		return (new NgeoPoint((int) (Double.valueOf(lat) * 1E6),
				(int) (Double.valueOf(lng) * 1E6)));
	}

	/**
	 * Latitude comes first here, while joinLngLatText puts longitude first.
	 */
	public final String joinLatLng(String joinText) {
		return b() + joinText + a();
	}
	
	@Override
	public String toString() {
		return " Latitude：" + b() + " Longitude：" + a();
	}

	public final boolean sameLocation(NgeoPoint another) {
		// Compares exact micro-degree values; a null argument gives false.
		return (another != null && another.b() == b() && another.a() == a());
	}

	public final String joinLngLatText(String joinText) {
		return longitudeText() + joinText + latitudeText();
	}

	public final String longitudeText() {
		return formatter.format(a() / 1E6);
	}

	public final String latitudeText() {
		return formatter.format(b() / 1E6);
	}

	public final int getLatitudeE6() {
		return b();
	}

	public final int getLongitudeE6() {
		return a();
	}

	public NgeoPoint(int lat, int lng) {
		super(lat, lng);
	}

	public NgeoPoint(GeoPoint src) {
		super(src.b(), src.a());
	}

	public NgeoPoint(CoordinateSource coord) {
		super(coord.getLatE6(), coord.getLngE6());
	}
}
