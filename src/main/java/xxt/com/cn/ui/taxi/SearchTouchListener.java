/*
 * Opens the address panel with the collected places on the first touch of the search box.
 * Returning false lets the box handle the event as usual.
 */
package xxt.com.cn.ui.taxi;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

final class SearchTouchListener implements View.OnTouchListener {

	final Taxi taxi;

	SearchTouchListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			taxi.loadHistory();
			taxi.queryManager.show();
			List points = taxi.queryManager.loadCollected();
			taxi.queryManager.showResults(points);
		}
		return false;
	}
}
