package com.cn.ui.bus;

import xxt.com.cn.basic.PointPickListener;
import xxt.com.cn.map.NgeoPoint;

final class MapPointListener implements PointPickListener {
    final BusTravel travel;

    MapPointListener(BusTravel bustravel) {
        travel = bustravel;
    }

    /**
     * Each flag is cleared once used, so one pick fills only the pending endpoint. Picking always
     * stops afterwards and the panel is shown again.
     */
    @Override
    public final void onPointPicked(NgeoPoint point) {
        if (travel.mapSelecting) {
            travel.mapSelecting = false;
            travel.startY = BusTravel.formatCoordinate(point.getY());
            travel.startX = BusTravel.formatCoordinate(point.getX());
            travel.handler.post(new FirstTextUpdater(this));
        }
        if (travel.mapSearching) {
            travel.mapSearching = false;
            travel.endY = BusTravel.formatCoordinate(point.getY());
            travel.endX = BusTravel.formatCoordinate(point.getX());
            travel.handler.post(new SecondTextUpdater(this));
        }
        travel.pointPicker.stop();
        travel.showPanel();
    }
}
