package com.cn.ui.bus;

import android.view.MotionEvent;
import android.view.View;

final class StartPointTouchListener implements View.OnTouchListener {
    final BusTravel travel;

    StartPointTouchListener(BusTravel bustravel) {
        travel = bustravel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 0 is ACTION_DOWN. Returning false lets the view still handle the touch.
        if (event.getAction() == 0) {
            BusTravel.markPickingStart(travel);
            BusTravel.hidePanel(travel);
            travel.loadResults();
            travel.mapController.show();
            travel.mapController.showResults(travel.results);
        }
        return false;
    }
}
