package app.com.cn.ui.subway;

import android.view.MotionEvent;
import android.view.View;

final class EndTouchListener implements View.OnTouchListener {

	final Subway subway;

	EndTouchListener(Subway subway) {
		this.subway = subway;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Action 0 is ACTION_DOWN; returning false keeps normal handling of the touch.
		if (e.getAction() == 0) {
			subway.metroView.selectLine(2);
		}
		return false;
	}
}
