/*
 * Subclass of the library's overlay item that exposes b() as getTitle and d() as getPoint.
 */
package xxt.com.cn.map;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;

public class NmapOverlayItem extends OverlayItem {

	public NmapOverlayItem( GeoPoint point, String title, String snippet ) {
		super( point, title, snippet );
	}

	public final String getTitle() {
		return b();
	}

	public final GeoPoint getPoint() {
		return d();
	}
}
