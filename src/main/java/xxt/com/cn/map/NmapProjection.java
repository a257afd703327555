/*
 * Wraps a library projection and implements the same interface by delegating every call to it.
 * Screen-to-map results come back as NgeoPoint, including through the interface method. Both
 * toScreen and the GeoPoint overload pass the point and the reuse Point through unchanged.
 */
package xxt.com.cn.map;

import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.s;

public final class NmapProjection implements s {

	private s projection;

	public NmapProjection( s projection ) {
		this.projection = projection;
	}

	@Override
	public final GeoPoint a( int x, int y ) {
		return fromScreen( x, y );
	}

	public final NgeoPoint fromScreen( int x, int y ) {
		return new NgeoPoint( projection.a( x, y ) );
	}

	public final Point toScreen( NgeoPoint point, Point reuse ) {
		return projection.a( point, reuse );
	}

	@Override
	public final float a( float pix ) {
		return projection.a( pix );
	}

	@Override
	public final Point a( GeoPoint point, Point reuse ) {
		return projection.a( point, reuse );
	}
}
