/*
 * Wraps a library MapView so callers manage overlays, size, zoom, redraws, the controller and the
 * projection through one object. Each construction calls a(true) on the view, and wrappers are
 * created freely, for example on every draw in the overlay classes. The overlay methods act
 * directly on the list returned by h(), so adds, removes and clears change what the view holds,
 * while getOverlays returns a separate copy. getController and getProjection build a fresh adapter
 * on every call, or return null when the library returns none.
 */
package xxt.com.cn.map;

import android.view.View;

import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.r;
import com.amap.mapapi.map.s;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NmapView {

    private MapView mapView;

    public NmapView( MapView mapView ) {
        mapView.a( true );
        this.mapView = mapView;
    }

    public final List getOverlays() {
        if ( mapView != null ) {
            List src = mapView.h();
            List dst = new ArrayList();
            for ( Iterator it = src.iterator(); it.hasNext(); )
                dst.add( ( r ) it.next() );
            return dst;
        } else
            return null;
    }

    public final void addOverlay( NmapItemOverlay overlay ) {
        if ( mapView != null )
            mapView.h().add( overlay );
    }

    public final void addOverlay( NmapTouchOverlay overlay ) {
        if ( mapView != null )
            mapView.h().add( overlay );
    }

    public final boolean containsOverlay( Object overlay ) {
        if ( mapView != null )
            return mapView.h().contains( overlay );
        else
            return false;
    }

    public final void removeOverlay( Object overlay ) {
        if ( overlay != null && mapView != null )
            try {
                List list = mapView.h();
                if ( list != null )
                    list.remove( overlay );
            } catch ( NullPointerException e ) {
            }
    }

    public final void clearOverlays() {
        if ( mapView != null )
            mapView.h().clear();
    }


    public final void addOverlayView( View view ) {
        // Unlike the other methods, this one has no null check; it adds the child view with a
        // no-argument MapView.LayoutParams.
        mapView.addView( view, new MapView.LayoutParams() );
    }

    public final int getViewWidth() {
        // Width, height and zoom all report 0 when no view is held.
        return mapView != null ? mapView.getWidth() : 0;
    }

    public final int getViewHeight() {
        return mapView != null ? mapView.getHeight() : 0;
    }

    public final int getZoomLevel() {
        return mapView != null ? mapView.i() : 0;
    }

    public final void setMultiTouchEnabled( boolean enabled ) {
        if ( mapView != null )
            mapView.b( enabled );
    }


    public final void invalidate() {
        if ( mapView != null )
            mapView.postInvalidate();
    }

    public final void refresh() {
        if ( mapView != null )
            mapView.l();
    }


    public final NmapController getController() {
        if ( mapView != null ) {
            com.amap.mapapi.map.e controller = mapView.g();
            if ( controller != null )
                return new NmapController( controller );
            else
                return null;
        }
        return null;
    }


    public final NmapProjection getProjection() {
        if ( mapView != null ) {
            s proj = mapView.j();
            if( proj != null )
                return new NmapProjection( proj );
            else
                return null;
        }
        return null;
    }
}
