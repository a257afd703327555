/*
 * Posted by StartOptionListener to label the start field with the current-location title and put
 * the caret after it.
 */
package com.cn.ui.traffic;

/** 将起点文本设为"我的位置" */
final class StartTextResetter implements Runnable {
	final StartOptionListener owner;

	StartTextResetter(StartOptionListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		owner.owner.startEdit.setText(TravelRouteController.placeLabels[0]);
		owner.owner.startEdit.setSelection(TravelRouteController.placeLabels[0].length());
	}
}
