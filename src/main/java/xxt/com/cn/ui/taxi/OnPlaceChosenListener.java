/*
 * Receives a chosen place's name, address, x and y values as text.
 */
package xxt.com.cn.ui.taxi;

public interface OnPlaceChosenListener {
	void onPlaceChosen(String title, String content, String x, String y);
}
