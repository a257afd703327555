/*
 * Applies the start-point choice dialog: item 0 takes the last GPS fix, posts the my-location
 * label to the start field and stores formatted latitude as startY and longitude as startX; item 1
 * sets map picking for the start, shows the map, calls registerMapPointListener and hides the
 * panel. Every choice then closes the dialog.
 */
package com.cn.ui.bus;

import android.content.DialogInterface;

import xxt.com.cn.basic.gps.GpsLocator;
import xxt.com.cn.map.NgeoPoint;

final class StartChoiceListener implements DialogInterface.OnClickListener {
    final BusTravel travel;

    StartChoiceListener(BusTravel bustravel) {
        travel = bustravel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            travel.handler.post(new StartTextUpdater(this));
            NgeoPoint point = GpsLocator.getLastPoint();
            travel.startY = BusTravel.formatCoordinate(point.getLatitudeE6());
            travel.startX = BusTravel.formatCoordinate(point.getLongitudeE6());
        }
        if (which == 1) {
            travel.mapPickingStart = true;
            travel.mapPanel.showAll();
            travel.registerMapPointListener();
            BusTravel.hidePanel(travel);
        }
        dialog.dismiss();
    }
}
