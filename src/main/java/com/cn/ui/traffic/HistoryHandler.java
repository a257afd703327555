/*
 * Runs on the history tab after an image load and shows the Bitmap stored under the bundle key
 * traffic_history. It truncates the selected time to the whole hour as baseCalendar. It then sets
 * the four step buttons by where that time sits between the current hour minus 6 hours and minus
 * 150 hours, and refreshes the labels.
 */
package com.cn.ui.traffic;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class HistoryHandler extends Handler {

	final TabHistory tab;

	HistoryHandler(TabHistory tabHistory) {
		tab = tabHistory;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message != null) {
			Bitmap bitmap = (Bitmap) message.getData().getParcelable(
					"traffic_history");
			tab.imageView.setImageBitmap(bitmap);
			if (bitmap.isRecycled())
				bitmap.recycle();
		}
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd EEEE HH:mm:ss SSS");
		// Minutes, seconds and milliseconds are zeroed so that baseCalendar lines up with the
		// hour-aligned bounds below; a null message still runs this part.
		tab.baseCalendar = (Calendar) tab.selectedCalendar.clone();
		tab.baseCalendar.set(Calendar.MILLISECOND, 0);
		tab.baseCalendar.set(Calendar.MINUTE, 0);
		tab.baseCalendar.set(Calendar.SECOND, 0);
		tab.setButtonEnabled(tab.preTimeButton, true);
		tab.setButtonEnabled(tab.nextTimeButton, true);
		tab.setButtonEnabled(tab.preDateButton, true);
		tab.setButtonEnabled(tab.nextDateButton, true);
		// At 14:25 the upper bound is 08:00 today. At or after it both next buttons are off, and
		// from one day before it only nextTime is off.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.HOUR, -6);
		if (tab.baseCalendar.compareTo(calendar) >= 0) {
			tab.setButtonEnabled(tab.preTimeButton, true);
			tab.setButtonEnabled(tab.nextTimeButton, false);
			tab.setButtonEnabled(tab.preDateButton, true);
			tab.setButtonEnabled(tab.nextDateButton, false);
		}
		Calendar calendar1 = (Calendar) calendar.clone();
		calendar1.add(Calendar.DAY_OF_MONTH, -1);
		if (tab.baseCalendar.compareTo(calendar1) >= 0)
			tab.setButtonEnabled(tab.nextTimeButton, false);
		calendar1.add(Calendar.DAY_OF_MONTH, -4);
		if (tab.baseCalendar.compareTo(calendar1) <= 0)
			tab.setButtonEnabled(tab.preTimeButton, false);
		// In that example this lower bound is 08:00 six days earlier, the same 150-hour limit the
		// history listeners use. At or before it both previous buttons are off and both next
		// buttons are back on.
		calendar.add(Calendar.DAY_OF_MONTH, -6);
		if (tab.baseCalendar.compareTo(calendar) <= 0) {
			tab.setButtonEnabled(tab.preTimeButton, false);
			tab.setButtonEnabled(tab.nextTimeButton, true);
			tab.setButtonEnabled(tab.preDateButton, false);
			tab.setButtonEnabled(tab.nextDateButton, true);
		}
		SimpleDateFormat dateformat = new SimpleDateFormat(
				"yyyy-MM-dd EEEE HH:mm");
		tab.dateText.setText(dateformat.format(tab.baseCalendar.getTime()));
		tab.weekText.setText((new SimpleDateFormat("yyyy-MM-dd"))
				.format(tab.baseCalendar.getTime()));
		tab.timeText.setText((new SimpleDateFormat("HH:mm"))
				.format(tab.baseCalendar.getTime()));
		super.handleMessage(message);
	}
}
