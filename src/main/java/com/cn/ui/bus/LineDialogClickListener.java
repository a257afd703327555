/*
 * Bound to one BusStationAdapter row when created; on any dialog button, whose index is ignored,
 * reads that row's name and linedirection entries and passes them to queryBus.
 */
package com.cn.ui.bus;

import android.content.DialogInterface;

import java.util.HashMap;

final class LineDialogClickListener implements DialogInterface.OnClickListener {
    private final int position;
    final BusStationAdapter adapter;

    LineDialogClickListener(BusStationAdapter adapter1, int i) {
        adapter = adapter1;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HashMap map = (HashMap) adapter.items.get(position);
        String lineName = (String) map.get("name");
        String direction = (String) map.get("linedirection");
        adapter.queryBus(lineName, direction);
    }
}
