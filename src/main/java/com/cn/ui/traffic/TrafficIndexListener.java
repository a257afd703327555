/*
 * Callback interface with one method that hands an int index to its implementer.
 */
package com.cn.ui.traffic;

public interface TrafficIndexListener {

	void onIndexSelected(int which);
}
