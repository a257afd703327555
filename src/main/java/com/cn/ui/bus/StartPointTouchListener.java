/*
 * When a touch begins on the start field, marks the start as the point being chosen, hides the
 * panel, reloads the results and shows them in the POI search view.
 */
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
        // Returning false lets the view still handle the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            BusTravel.markPickingStart(travel);
            BusTravel.hidePanel(travel);
            travel.loadResults();
            travel.poiSearch.show();
            travel.poiSearch.showResults(travel.results);
        }
        return false;
    }
}
