/*
 * Draws results on the host panel's map in three ways: marker lists with a connecting polyline, a
 * route through a reusable station overlay, and a point path through a RouteOverlay. Each show
 * method adds its overlay to the map where needed and centres the map on the first or start point.
 * clearOverlays frees the station, line and polyline overlays.
 */
package xxt.com.cn.basic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;

public final class OverlayController {
    private StationOverlay stationOverlay;
    private RouteOverlay pathOverlay;
    private LineOverlay lineOverlay;
    private PolylineOverlay polylineOverlay;
    Drawable markerIcon;
    private MapPanel host;
    DialogHost activityHost;

    public OverlayController(final MapPanel host, final DialogHost dialogHost, final Resources res) {
        this.host = host;
        this.activityHost = dialogHost;
        markerIcon = res.getDrawable(R.drawable.desticon);
        // Both overlays are created once here and reused; showRoute and showPath only replace
        // their data.
        stationOverlay = new StationOverlay(res);
        pathOverlay = new RouteOverlay(res);
    }

    public final void clearOverlays() {
        // After this stationOverlay is null, so a later showRoute would throw. pathOverlay is left
        // as it is.
        stationOverlay.recycleBitmaps();
        stationOverlay = null;
        if (lineOverlay != null) {
            lineOverlay.release();
            lineOverlay = null;
        }
        if (polylineOverlay != null) {
            polylineOverlay.release();
            polylineOverlay = null;
        }
    }

    /**
     * Releases any previous line and polyline overlays before making new ones, clears every
     * overlay on the map, then adds the polyline and then the line overlay. An empty list throws
     * at stations.get(0).
     */
    public final void showMarkers(final List stations) {
        final List points = new ArrayList();
        for (final MarkerItem item : (List<MarkerItem>)stations) {
            points.add(item.point);
        }
        if (lineOverlay != null) {
            lineOverlay.release();
            lineOverlay  = null;
        }
        lineOverlay = new LineOverlay(this, stations);
        if (polylineOverlay != null) {
            polylineOverlay.release();
            polylineOverlay = null;
        }
        polylineOverlay = new PolylineOverlay(points);
        this.host.mapView.clearOverlays();
        this.host.mapView.addOverlay(polylineOverlay);
        this.host.mapView.addOverlay(lineOverlay);
        this.host.mapController.setCenter(((MarkerItem) stations.get(0)).point);
    }

    public final void showRoute(final List from, final List to, final List stops) {
        stationOverlay.setRoute(from, to, stops);
        // The containsOverlay check keeps repeat calls from adding the same overlay twice.
        if (!this.host.mapView.containsOverlay(stationOverlay)) this.host.mapView.addOverlay(stationOverlay);
        this.host.mapController.setCenter(stationOverlay.getStartPoint());
    }

    public final void showPath(final List points) {
        pathOverlay.setPoints(points);
        if (!this.host.mapView.containsOverlay(pathOverlay)) this.host.mapView.addOverlay(pathOverlay);
        this.host.mapController.setCenter(pathOverlay.getStartPoint());
    }
}
