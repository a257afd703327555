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
        // 0 is ACTION_DOWN. The map is cleared and reloaded, and false lets the touch reach the
        // view.
        if (event.getAction() == 0) {
            BusTravel.markEndActive(travel);
            travel.updateInputState();
            BusTravel.resetSuggestions(travel);
            travel.mapController.clear();
            travel.mapController.load(travel.results);
        }
        return false;
    }
}
