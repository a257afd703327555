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
		// Returning false keeps normal handling of the touch.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			subway.metroView.selectLine(2);
		}
		return false;
	}
}
