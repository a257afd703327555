/*
 * Shows one indicator image per page and turns taps on them into page selections. Each
 * onPageChanged call rebuilds every child, giving the current page the traffic_yes image and all
 * others traffic_no.
 */
package com.cn.ui.traffic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import xxt.com.cn.R;

public class PageControl extends LinearLayout implements View.OnClickListener,
		PageChangeListener {
	private Context context;
	private TrafficIndexListener navigator;
	private TrafficStateListener style;

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	@Override
	public final void onPageChanged(int curPage, int totalPages) {
		removeAllViews();

		for (int i = 0; i < totalPages; i++) {
			ImageView iv = new ImageView(context);
			if (i == curPage) {
				iv.setImageResource(R.drawable.traffic_yes);

				if (style != null) {
				}
			} else {
				iv.setImageResource(R.drawable.traffic_no);
			}
			// The page index doubles as the view id, which onClick passes back as the selected
			// index.
			iv.setId(i);
			iv.setOnClickListener(this);
			addView(iv);
		}
	}

	@Override
	public void onClick(View v) {
		navigator.onIndexSelected(v.getId());
	}
}
