package xxt.com.cn.map;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;

public class NmapOverlayItem extends OverlayItem {

	public NmapOverlayItem( GeoPoint point, String title, String snippet ) {
		super( point, title, snippet );
	}
}
