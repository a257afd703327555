/*
 * Forwards zoom and centre requests to the map library's controller object, and for a null centre
 * logs an error through Logger instead of forwarding.
 */
package xxt.com.cn.map;

import xxt.com.cn.ui.Logger;

public final class NmapController {

    private com.amap.mapapi.map.e mapController;

    public NmapController( com.amap.mapapi.map.e mapController ) {
        this.mapController = mapController;
    }

    public final void setZoom( int nLevel ) {
        mapController.a(nLevel);
    }

    public final void setCenter( NgeoPoint center ) {
        if ( center != null )
            mapController.b(center);
        else
            new Logger( "[NmapController]" ).log( "this is error ! point is null ..." );
    }
}
