/*
 * Base map screen that, once initMapView runs after the layout containing basic_mapView is set,
 * wraps that view in an NmapView; getMapView returns null until then.
 */
package xxt.com.cn.map;

import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapView;

import xxt.com.cn.R;

public class NmapActivity extends MapActivity {

	public NmapView mapView;

	protected void initMapView() {
		MapView mapView = (MapView) findViewById( R.id.basic_mapView );
		this.mapView = new NmapView(mapView);
	}

	public final NmapView getMapView() {
		return mapView;
	}
}
