/*
 * Applies the end-point choice dialog: item 0 takes the last GPS fix, posts the my-location label
 * to the end field and stores formatted latitude as endY and longitude as endX; item 1 sets map
 * picking for the end, shows the map, calls registerMapPointListener and hides the panel. Every
 * choice then closes the dialog.
 */
package com.cn.ui.bus;

import android.content.DialogInterface;

import xxt.com.cn.basic.gps.GpsLocator;
import xxt.com.cn.map.NgeoPoint;

final class EndChoiceListener implements DialogInterface.OnClickListener {
    final BusTravel travel;

    EndChoiceListener(BusTravel bustravel) {
        travel = bustravel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            travel.handler.post(new EndTextUpdater(this));
            NgeoPoint point = GpsLocator.getLastPoint();
            travel.endY = BusTravel.formatCoordinate(point.getLatitudeE6());
            travel.endX = BusTravel.formatCoordinate(point.getLongitudeE6());
        }
        if (which == 1) {
            travel.mapPickingEnd = true;
            travel.mapPanel.showAll();
            travel.registerMapPointListener();
            BusTravel.hidePanel(travel);
        }
        dialog.dismiss();
    }
}
