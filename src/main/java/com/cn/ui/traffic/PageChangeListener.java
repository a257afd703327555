package com.cn.ui.traffic;

/**
 * Receives the page index after a change together with the index before it.
 */
public interface PageChangeListener {
	public abstract void onPageChanged(int newPage, int oldPage);
}
