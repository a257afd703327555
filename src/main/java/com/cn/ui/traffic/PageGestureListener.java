/*
 * Turns gestures on a ScrollPage into paging. Scrolls move the page horizontally within its child
 * range, and a fast enough horizontal fling snaps to a page and then calls
 * ScrollPage.suppressNextSnap on it. The other callbacks defer to the default listener.
 */
package com.cn.ui.traffic;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class PageGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	final ScrollPage page;

	PageGestureListener(ScrollPage scrollPage) {
		super();
		page = scrollPage;
	}

	public final boolean onDoubleTap(MotionEvent motionevent) {
		return super.onDoubleTap(motionevent);
	}

	public final boolean onDown(MotionEvent motionevent) {
		return super.onDown(motionevent);
	}

	public final boolean onFling(MotionEvent motionevent,
			MotionEvent motionevent1, float f, float f1) {
		int i = ViewConfiguration.get(
				page.context).getScaledMinimumFlingVelocity();
		// Only the horizontal velocity f is compared with the platform's minimum fling velocity,
		// so slow or vertical flings leave the position as it is.
		if (Math.abs(f) > i) {
			page.snapToPage();
			ScrollPage.suppressNextSnap(page);
		}
		return true;
	}

	public final void onLongPress(MotionEvent motionevent) {
		super.onLongPress(motionevent);
	}

	public final boolean onScroll(MotionEvent motionevent,
			MotionEvent motionevent1, float f, float f1) {
		// Rightward scrolling is allowed only while scrollX is below (childCount - 1) * width,
		// checked before scrolling; with 3 children 480 wide the limit is 960.
		if (f > 0.0F) {
			if (page.getScrollX() < (page.getChildCount() - 1)
					* page.getWidth())
				page.scrollBy((int) f, 0);
		} else if (f < 0.0F && page.getScrollX() > 0)
			page.scrollBy((int) f, 0);
		return true;
	}

	public final void onShowPress(MotionEvent motionevent) {
		super.onShowPress(motionevent);
	}

	public final boolean onSingleTapUp(MotionEvent motionevent) {
		return super.onSingleTapUp(motionevent);
	}
}
