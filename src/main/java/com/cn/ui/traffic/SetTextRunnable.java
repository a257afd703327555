/*
 * As a Runnable, writes the first place label into the end field of the EndOptionListener's owner
 * and puts the cursor after it.
 */
package com.cn.ui.traffic;

final class SetTextRunnable implements Runnable {
	final EndOptionListener owner;

	SetTextRunnable(EndOptionListener paramEndOptionListener) {
		owner = paramEndOptionListener;
	}

	@Override
	public final void run() {
		owner.owner.endEdit.setText(TravelRouteController.placeLabels[0]);
		owner.owner.endEdit
				.setSelection(TravelRouteController.placeLabels[0].length()); // 设置输入光标

	}

}
