/*
 * When a favorite line name is picked, it fills the BusLine input with the cursor at the end,
 * saves it in Prefs and opens RealtimeBusLine with it as LineName.
 */
package com.cn.ui.bus;

import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.ui.FavoriteCallback;

final class BusLineInputListener implements FavoriteCallback {
    final BusLine busLine;

    BusLineInputListener(BusLine busline) {
        busLine = busline;
    }

    @Override
    public final void onSelected(String selection) {
        busLine.lineInput.setText(selection);
        busLine.lineInput.setSelection(selection.length());
        Prefs.putString("esurfingcom.cn.ui.bus.BusLine", selection);
        busLine.openActivityWithExtras(RealtimeBusLine.class, new String[]{"LineName"}, new String[]{selection});
    }
}
