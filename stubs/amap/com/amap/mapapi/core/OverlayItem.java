/* Stand-in for the AMap 2D map SDK's OverlayItem: a point with a title and a snippet.
 */
package com.amap.mapapi.core;

public class OverlayItem {
	private GeoPoint point;
	private String title;
	private String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	/** Title. */
	public String b() {
		return title;
	}

	/** Snippet. */
	public String c() {
		return snippet;
	}

	/** Point. */
	public GeoPoint d() {
		return point;
	}
}
