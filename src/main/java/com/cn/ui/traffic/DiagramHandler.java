/*
 * Handler that shows a traffic diagram on the TabDiagram screen. It puts the Bitmap stored under
 * the bundle key traffic_diagram into diagramView and stamps timeText with the current local time.
 * A null message only blanks the time text.
 */
package com.cn.ui.traffic;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class DiagramHandler extends Handler {
	final TabDiagram tab;

	DiagramHandler(TabDiagram tabDiagram) {
		tab = tabDiagram;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message == null) {
			tab.timeText.setText(" - -  : : ");
		} else {
			Bitmap bmp = (Bitmap) message.getData().getParcelable(
					"traffic_diagram");
			tab.diagramView.setImageBitmap(bmp);
			if (bmp.isRecycled())
				bmp.recycle();

			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd EEEE HH:mm");
			tab.timeText.setText(formatter.format(calendar.getTime()));
		}
		super.handleMessage(message);
	}
}
