/*
 * Handles a pick in the station chooser: closes the dialog, fills BusStation's input with the
 * chosen name, cursor at the end, and opens RealtimeBusStation for it; which indexes
 * BusStation.stations, the array the dialog lists.
 */
package com.cn.ui.bus;

import android.content.DialogInterface;

final class StationChoiceListener implements DialogInterface.OnClickListener {
    final StationChoiceRunnable owner;

    StationChoiceListener(StationChoiceRunnable stationChoiceRunnable) {
        owner = stationChoiceRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.station.stationInput.setText(owner.station.stations[which]);
        owner.station.stationInput.setSelection(owner.station.stations[which].length());
        owner.station.openActivityWithExtras(RealtimeBusStation.class, new String[]{"stationName"}, new String[]{owner.station.stations[which]});
    }
}
