/*
 * Lays each child out as a full-width page side by side and moves between pages by scrolling
 * itself. On finger up, snapToPage settles on the nearer page unless suppressNextSnap was called
 * during that gesture; onIndexSelected scrolls straight to a chosen page. Both animate through the
 * Scroller that computeScroll advances.
 */
package com.cn.ui.traffic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollPage extends ViewGroup implements TrafficIndexListener {

	private GestureDetector gestureDetector;
	private Scroller scroller;
	Context context;

	boolean suppressSnap;

	private int pageCount = 0;

	private PageChangeListener pageListener;

	public ScrollPage(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);

		this.context = ctx;
		gestureDetector = new GestureDetector(ctx, new PageGestureListener(this));

		scroller = new Scroller(ctx);
	}

	final void snapToPage() {
		int x = getScrollX();
		int w = getWidth();

		// Example with width 480: scrollX 1100 gives p 2 and x 140, under half, so it scrolls back
		// 140 px over 280 ms to page 2; scrollX 1300 gives x 340, so it scrolls forward 140 px
		// over 680 ms and reports page 3.
		int p = x / w;
		x = x - w * p;
		if (x < w / 2) {
			scroller.startScroll(p * w + x, 0, -x, 0, x * 2);
		} else {
			scroller.startScroll(p * w + x, 0, w - x, 0, x * 2);
			p++;
		}
		if (pageListener != null) {
			pageListener.onPageChanged(p, pageCount);
		}
		invalidate();
	}

	// 手势已处理本次滑动时，抬起手指后不再自动对齐页面
	static void suppressNextSnap(ScrollPage page) {
		page.suppressSnap = true;
	}

	@Override
	public final void onIndexSelected(final int curPage) {
		if (curPage < pageCount && curPage >= 0) {
			if (pageListener != null) {
				pageListener.onPageChanged(curPage, pageCount);
			}

			int scrollX = getScrollX();
			// Page under the left edge by integer division; the scroll covers the page difference
			// times the width, starting from the current offset.
			int currentPage = scrollX / getWidth();

			if (currentPage < curPage) {
				scroller.startScroll(scrollX, 0, (curPage - currentPage) * getWidth(), 0);
			} else {
				scroller.startScroll(scrollX, 0, (currentPage - curPage) * -getWidth(), 0);
			}
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Each child is a page; until the first layout there are no pages to select.
		pageCount = getChildCount();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(r - l, b - t);
			child.layout(getWidth() * i, 0, getWidth() * (i + 1), getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		gestureDetector.onTouchEvent(e);
		switch (e.getAction()) {
		case MotionEvent.ACTION_UP:
			if (!suppressSnap) {
				snapToPage();
			}
			// Reset on every finger up, so a suppression covers only one gesture.
			suppressSnap = false;
			break;
		}
		// Returning true keeps this view receiving the rest of each touch sequence.
		return true;
	}
}
