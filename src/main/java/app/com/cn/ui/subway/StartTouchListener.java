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
		// Returning false lets the view still handle the touch normally.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			subway.metroView.selectLine(1);
		}
		return false;
	}
}
