/* Stand-in for the AMap 2D map SDK's MapView (obfuscated members as the app calls them). No map is
 * rendered: a plain background on which the overlays draw, child views placed by their
 * LayoutParams point, a Web Mercator projection for the current centre and zoom, panning by drag,
 * and touches and taps handed to the overlays.
 */
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	private List overlays = new ArrayList();
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = 12;
	private e controller = new e(this);
	private s projection = new MapProjection(this);
	private float downX, downY, lastX, lastY;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(0xFFEAE6DC);
	}

	/** setBuiltInZoomControls: the stand-in draws no zoom controls of its own. */
	public void a(boolean enabled) {
	}

	/** Multi-touch: the stand-in has no pinch gesture to turn on or off. */
	public void b(boolean enabled) {
	}

	/** The overlays, drawn in order. */
	public List h() {
		return overlays;
	}

	/** Zoom level. */
	public int i() {
		return zoom;
	}

	/** Controller. */
	public e g() {
		return controller;
	}

	/** Projection. */
	public s j() {
		return projection;
	}

	/** Redraws the overlays and places the child views again. */
	public void l() {
		requestLayout();
		postInvalidate();
	}

	GeoPoint getCenter() {
		return center;
	}

	void setCenter(GeoPoint point) {
		center = point;
		l();
	}

	void setZoom(int level) {
		zoom = Math.max(3, Math.min(20, level));
		l();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		List drawn = new ArrayList(overlays);
		for (int i = 0; i < drawn.size(); i++)
			((r) drawn.get(i)).a(canvas, this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/** A child's bottom centre sits on its point; a child without one sits at the top left. */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			GeoPoint point = ((LayoutParams) child.getLayoutParams()).b;
			if (point == null) {
				child.layout(0, 0, width, height);
			} else {
				Point at = projection.a(point, null);
				child.layout(at.x - width / 2, at.y - height, at.x - width / 2 + width, at.y);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		List touched = new ArrayList(overlays);
		for (int i = touched.size() - 1; i >= 0; i--)
			if (((r) touched.get(i)).b(event, this))
				return true;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			setCenter(projection.a((int) (getWidth() / 2 - (x - lastX)), (int) (getHeight() / 2 - (y - lastY))));
			lastX = x;
			lastY = y;
			return true;
		case MotionEvent.ACTION_UP:
			if (Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
				GeoPoint point = projection.a((int) x, (int) y);
				for (int i = touched.size() - 1; i >= 0; i--)
					if (((r) touched.get(i)).a(point, this))
						break;
				invalidate();
			}
			return true;
		}
		return false;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
		return new LayoutParams();
	}

	/**
	 * Stand-in for the SDK's MapView.LayoutParams: a wrap-content child placed on a point.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		/** The point the child's bottom centre sits on. */
		public GeoPoint b;

		public LayoutParams() {
			super(WRAP_CONTENT, WRAP_CONTENT);
		}
	}
}
