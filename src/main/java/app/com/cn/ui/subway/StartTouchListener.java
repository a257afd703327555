package app.com.cn.ui.subway;

import android.view.MotionEvent;
import android.view.View;

final class StartTouchListener implements View.OnTouchListener {

	final Subway subway;

	StartTouchListener(Subway subway) {
		this.subway = subway;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// Action 0 is ACTION_DOWN; returning false lets the view still handle the touch normally.
		if (e.getAction() == 0) {
			subway.metroView.selectLine(1);
		}
		return false;
	}
}
