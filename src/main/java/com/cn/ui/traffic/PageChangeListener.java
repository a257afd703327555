package com.cn.ui.traffic;

/**
 * Receives the page index after a change together with the number of pages.
 */
public interface PageChangeListener {
	public abstract void onPageChanged(int newPage, int pageCount);
}
