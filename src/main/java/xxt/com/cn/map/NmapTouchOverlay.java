package xxt.com.cn.map;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.r;

public class NmapTouchOverlay extends r {

	@Override
	public final void a( Canvas canvas, MapView mapView ) {
		drawOverlay( canvas, new NmapView( mapView ), false );
	}

	/**
	 * drawOverlay(参考地图API Overlay.draw)
	 * 
	 * @param canvas    图形绘制对象
	 * @param mapView   NmapView(MapView)
	 * @param shadow    是否是阴影图层
	 */
	public void drawOverlay( Canvas canvas, NmapView mapView, boolean shadow ) {}

	@Override
	public final boolean a( GeoPoint point, MapView mapView ) {
		// These wrappers are built and discarded; taps on the map are never consumed.
		new NgeoPoint( point );
		new NmapView( mapView );
		return false;
	}

	@Override
	public final boolean b( MotionEvent event, MapView mapView ) {
		// Touch handling goes to onTouch, which consumes nothing unless overridden.
		new NmapView( mapView );
		return onTouch( event );
	}

	/*
	 * @param event    事件对象
	 * @return boolean 是否消耗掉事件(true->消耗, false->不消耗, 默认不消耗)
	 */
	public boolean onTouch( MotionEvent event ) {
		return false;
	}
}
