/*
 * Runs on the forecast tab after an image load and shows the Bitmap stored under the bundle key
 * traffic_forecast. It fixes the loaded time as baseCalendar, then turns the four step buttons on
 * or off by where that time sits between now plus 6 hours and six days later. Last, it refreshes
 * the date, weekday and time labels.
 */
package com.cn.ui.traffic;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class ForecastHandler extends Handler {

	final TabForecast tab;

	ForecastHandler(TabForecast tabForecast) {
		tab = tabForecast;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message != null) {
			Bitmap bitmap = (Bitmap) message.getData().getParcelable(
					"traffic_forecast");
			tab.imageView.setImageBitmap(bitmap);
			if (bitmap.isRecycled())
				bitmap.recycle();
		}
		// baseCalendar is a copy, so later changes to selectedCalendar do not move the shown time
		// until the next load; a null message still runs everything from here on.
		tab.baseCalendar = (Calendar) tab.selectedCalendar.clone();
		tab.baseCalendar.set(Calendar.MILLISECOND, 0);
		tab.setButtonEnabled(tab.preTimeButton, true);
		tab.setButtonEnabled(tab.nextTimeButton, true);
		tab.setButtonEnabled(tab.preDateButton, true);
		tab.setButtonEnabled(tab.nextDateButton, true);
		// The bounds start at the current whole hour plus 6. At 09:40 that is 15:00 today, and the
		// upper bound further down is 15:00 six days later; a time within a day of the lower bound
		// also loses preTime.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.HOUR, 6);
		if (tab.baseCalendar.compareTo(calendar) <= 0) {
			tab.setButtonEnabled(tab.preTimeButton, false);
			tab.setButtonEnabled(tab.preDateButton, false);
		}
		Calendar calendar1 = (Calendar) calendar.clone();
		calendar1.add(Calendar.DAY_OF_MONTH, 1);
		if (tab.baseCalendar.compareTo(calendar1) <= 0)
			tab.setButtonEnabled(tab.preTimeButton, false);
		calendar1.add(Calendar.DAY_OF_MONTH, 4);
		if (tab.baseCalendar.compareTo(calendar1) >= 0)
			tab.setButtonEnabled(tab.nextTimeButton, false);
		calendar.add(Calendar.DAY_OF_MONTH, 6);
		if (tab.baseCalendar.compareTo(calendar) >= 0) {
			tab.setButtonEnabled(tab.nextTimeButton, false);
			tab.setButtonEnabled(tab.nextDateButton, false);
		}
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"yyyy-MM-dd EEEE HH:mm");
		tab.dateText
				.setText(simpledateformat.format(tab.baseCalendar.getTime()));
		tab.weekText.setText((new SimpleDateFormat("EEEE"))
				.format(tab.baseCalendar.getTime()));
		tab.timeText.setText((new SimpleDateFormat("HH:mm"))
				.format(tab.baseCalendar.getTime()));
		super.handleMessage(message);
	}
}
