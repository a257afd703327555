package com.cn.ui.bus;

import android.view.MotionEvent;
import android.view.View;

final class EndPointTouchListener implements View.OnTouchListener {
    final BusTravel travel;

    EndPointTouchListener(BusTravel bustravel) {
        travel = bustravel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // On ACTION_DOWN the map is cleared and reloaded, and false lets the touch reach the
        // view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            BusTravel.markPickingEnd(travel);
            BusTravel.hidePanel(travel);
            travel.loadResults();
            travel.poiSearch.show();
            travel.poiSearch.showResults(travel.results);
        }
        return false;
    }
}
