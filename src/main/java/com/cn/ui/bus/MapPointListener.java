/*
 * Takes a point tapped on BusTravel's map and stores it as whichever endpoint is being picked,
 * clearing that flag, formatting latitude as Y and longitude as X, and posting an updater for the
 * matching field. The map is then hidden and the panel shown, even when neither flag was set.
 */
package com.cn.ui.bus;

import xxt.com.cn.basic.OnPointSelectedListener;
import xxt.com.cn.map.NgeoPoint;

final class MapPointListener implements OnPointSelectedListener {
    final BusTravel travel;

    MapPointListener(BusTravel bustravel) {
        travel = bustravel;
    }

    @Override
    public final void onPointSelected(NgeoPoint point) {
        if (travel.mapPickingStart) {
            travel.mapPickingStart = false;
            travel.startY = BusTravel.formatCoordinate(point.getLatitudeE6());
            travel.startX = BusTravel.formatCoordinate(point.getLongitudeE6());
            travel.handler.post(new StartMapPointUpdater(this));
        }
        if (travel.mapPickingEnd) {
            travel.mapPickingEnd = false;
            travel.endY = BusTravel.formatCoordinate(point.getLatitudeE6());
            travel.endX = BusTravel.formatCoordinate(point.getLongitudeE6());
            travel.handler.post(new EndMapPointUpdater(this));
        }
        travel.mapPanel.hideAll();
        travel.showPanel();
    }
}
