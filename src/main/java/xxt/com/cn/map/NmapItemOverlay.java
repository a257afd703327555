/*
 * Adapts the map library's item overlay to named abstract methods: a() returns size(), a(int)
 * returns createItem(index), c(int) returns onTap(index), and the canvas override runs the base
 * drawing and then draw with a fresh NmapView. Subclasses supply size, createItem, onTap and draw.
 * selectedIndex starts at 0, and selectNext moves it one step at a time, keeping it within 0 to
 * size()-1.
 */
package xxt.com.cn.map;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.MapView;

public abstract class NmapItemOverlay extends com.amap.mapapi.map.a_2 {

	protected int selectedIndex = 0;

	public NmapItemOverlay( Drawable drawable ) {
		super( a( drawable ) );
	}

	@Override
	public final int a() {
		return size();
	}

	@Override
	protected final OverlayItem a( int index ) {
		return createItem( index );
	}

	@Override
	public final boolean c( int index ) {
		return onTap( index );
	}

	@Override
	public final void a( Canvas canvas, MapView mapView ) {
		super.a( canvas, mapView );
		// The base drawing runs before draw, so subclass drawing lands on top.
		draw( canvas, new NmapView( mapView ) );
	}

	/**
	 * draw
	 * 
	 * @param canvas     画布对象
	 * @param mapView    地图控件对象
	 */
	public abstract boolean draw( Canvas canvas, NmapView mapView );
	
	
	public abstract boolean onTap( int index );

	
	/**
	 * 切换 selected item 的索引
	 * 
	 * @param next  true 选择后一个，false 选择前一个
	 * @return 新选中的 item，无法切换时为 null
	 */
	public final NmapOverlayItem selectNext( boolean next ) {
		GeoPoint point;
		String title;
		String snippet;
		if( next ) {
			// Moves forward only while an item exists after the current index; with 3 items and
			// selectedIndex 2, nothing changes and null is returned.
			if( selectedIndex < size() - 1) {
				// The pre-increment changes selectedIndex first, so b() fetches the new index;
				// from 0 it fetches item 1.
				OverlayItem tItem = b( ++selectedIndex );
				a( tItem );
				point = tItem.d();
				title = tItem.b();
				snippet = tItem.c();

				// Copies d(), b() and c() into a new NmapOverlayItem, in the order its constructor
				// takes point, title and snippet.
				return new NmapOverlayItem( point, title, snippet );
			}
		} else {
			// At index 0 there is no previous item, so control falls through to the null return.
			if( selectedIndex > 0 ) {
				OverlayItem tItem = b( --selectedIndex );
				a( tItem );
				point = tItem.d();
				title = tItem.b();
				snippet = tItem.c();

				return new NmapOverlayItem( point, title, snippet );
			}
		}

		return null;
	}
	
	public abstract int size();
	
	public abstract NmapOverlayItem createItem( int index );
	
	
	
	public final void setFocus( NmapOverlayItem item ) {
		a( item );
	}

	public final NmapOverlayItem getItemCopy( int index ) {
		OverlayItem tItem = b( index );
		// A null from b() gives null; otherwise the caller gets a new item, not the stored one.
		return tItem != null ? new NmapOverlayItem( tItem.d(), tItem.b(), tItem.c() ) : null;
	}
}
