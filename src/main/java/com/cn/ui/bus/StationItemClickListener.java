/*
 * Bound to one BusStationAdapter row at creation; a click opens the adapter's remind dialog for
 * that row's position.
 */
package com.cn.ui.bus;

import android.view.View;

final class StationItemClickListener implements View.OnClickListener {
    private final int position;
    final BusStationAdapter adapter;

    StationItemClickListener(BusStationAdapter adapter1, int i) {
        adapter = adapter1;
        position = i;
    }

    @Override
    public final void onClick(View view) {
         adapter.showRemindDialog(position);
    }
}
