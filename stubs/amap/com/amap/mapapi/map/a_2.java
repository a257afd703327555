/* Stand-in for the AMap 2D map SDK's ItemizedOverlay (written a_2 in the app): keeps the items its
 * subclass creates, draws each with the marker, keeps one in focus and hands a tap on an item to
 * c(int).
 */
package com.amap.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 extends r {
	private Drawable marker;
	private List items = new ArrayList();
	private OverlayItem focus;

	public a_2(Drawable marker) {
		this.marker = marker;
	}

	/** boundCenterBottom: the drawable's bottom centre sits on the point. */
	public static Drawable a(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		drawable.setBounds(-width / 2, -height, width - width / 2, 0);
		return drawable;
	}

	/** size. */
	public abstract int a();

	/** createItem. */
	protected abstract OverlayItem a(int index);

	/** Reads the items from the subclass: a() of them, each from a(int). */
	public void populate() {
		items.clear();
		for (int i = 0; i < a(); i++)
			items.add(a(i));
	}

	/** getItem, null outside the list. */
	public OverlayItem b(int index) {
		return index >= 0 && index < items.size() ? (OverlayItem) items.get(index) : null;
	}

	/** setFocus. */
	public void a(OverlayItem item) {
		focus = item;
	}

	/** onTap of item index: focuses it. */
	public boolean c(int index) {
		a(b(index));
		return true;
	}

	/** Draws every item's marker, the focused one last so it stays on top. */
	public void a(Canvas canvas, MapView mapView) {
		for (int i = 0; i < items.size(); i++)
			if (items.get(i) != focus)
				drawMarker(canvas, mapView, (OverlayItem) items.get(i));
		drawMarker(canvas, mapView, focus);
	}

	private void drawMarker(Canvas canvas, MapView mapView, OverlayItem item) {
		if (item == null || marker == null)
			return;
		Point point = mapView.j().a(item.d(), null);
		canvas.save();
		canvas.translate(point.x, point.y);
		marker.draw(canvas);
		canvas.restore();
	}

	/** A tap inside an item's marker goes to c(int), the topmost item first. */
	public boolean a(GeoPoint point, MapView mapView) {
		if (marker == null)
			return false;
		Point tap = mapView.j().a(point, null);
		for (int i = items.size() - 1; i >= 0; i--) {
			OverlayItem item = (OverlayItem) items.get(i);
			if (item == null)
				continue;
			Point at = mapView.j().a(item.d(), null);
			if (marker.getBounds().contains(tap.x - at.x, tap.y - at.y))
				return c(i);
		}
		return false;
	}
}
