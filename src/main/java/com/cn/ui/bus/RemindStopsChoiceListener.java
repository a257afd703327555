/*
 * Stores the count picked in the remind-stops dialog on the BusStationAdapter; the third item,
 * index 2, sets remindStops to 3.
 */
package com.cn.ui.bus;

import android.content.DialogInterface;

final class RemindStopsChoiceListener implements DialogInterface.OnClickListener {
    final BusStationAdapter adapter;

    RemindStopsChoiceListener(BusStationAdapter adapter1) {
        adapter = adapter1;
    }

    /**
     * Dialog indexes start at 0, while remindStops is stored 1-based.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        adapter.remindStops = which + 1;
    }
}
