package com.cn.ui.bus;

import xxt.com.cn.basic.OnPointSelectedListener;
import xxt.com.cn.map.NgeoPoint;

final class MapPointListener implements OnPointSelectedListener {
    final BusTravel travel;

    MapPointListener(BusTravel bustravel) {
        travel = bustravel;
    }

    /**
     * Each flag is cleared once used, so one pick fills only the pending endpoint. Picking always
     * stops afterwards and the panel is shown again.
     */
    @Override
    public final void onPointSelected(NgeoPoint point) {
        if (travel.mapSelecting) {
            travel.mapSelecting = false;
            travel.startY = BusTravel.formatCoordinate(point.getLatitudeE6());
            travel.startX = BusTravel.formatCoordinate(point.getLongitudeE6());
            travel.handler.post(new FirstTextUpdater(this));
        }
        if (travel.mapSearching) {
            travel.mapSearching = false;
            travel.endY = BusTravel.formatCoordinate(point.getLatitudeE6());
            travel.endX = BusTravel.formatCoordinate(point.getLongitudeE6());
            travel.handler.post(new SecondTextUpdater(this));
        }
        travel.mapPanel.hideAll();
        travel.showPanel();
    }
}
