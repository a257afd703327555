package com.cn.ui.traffic;

import android.app.Dialog;

/** Shows a dialog on the handler's thread; posted by the image download threads. */
final class ShowDialogRunnable implements Runnable {
	final Dialog dialog;

	ShowDialogRunnable(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		// Posted rather than called, so the download thread never touches the dialog directly.
		dialog.show();
	}
}
