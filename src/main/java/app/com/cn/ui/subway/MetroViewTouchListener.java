/*
 * Hands every touch on the metro view to its gesture detector, whose result decides whether the
 * touch is consumed.
 */
package app.com.cn.ui.subway;

import android.view.MotionEvent;
import android.view.View;

final class MetroViewTouchListener implements View.OnTouchListener {

	final MetroView view;

	MetroViewTouchListener(MetroView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		return this.view.gestureDetector.onTouchEvent(e);
	}
}
