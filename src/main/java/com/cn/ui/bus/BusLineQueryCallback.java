/*
 * After the line query finishes, stores the returned names on BusLine; exactly one match opens
 * RealtimeBusLine at once, and zero or several fill and show the line dialog instead.
 */
package com.cn.ui.bus;

import app.network.ResultCallback;

final class BusLineQueryCallback implements ResultCallback {
    final BusLine busLine;

    BusLineQueryCallback(BusLine busline) {
        busLine = busline;
    }

    @Override
    public final void onFinish() {
        busLine.lines = busLine.lineQuery.getLineNames();
        if (busLine.lines.length == 1) {
            busLine.openActivityWithExtras(RealtimeBusLine.class, new String[]{"LineName"}, new String[]{busLine.lines[0]});
            return;
        }
        busLine.lineDialog.setItems(busLine.lines);
        busLine.lineDialog.show();
    }
}
