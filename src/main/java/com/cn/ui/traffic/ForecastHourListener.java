package com.cn.ui.traffic;

import android.content.DialogInterface;

import java.util.Calendar;

/**
 * Item i means hour minHour + i; the result is then held inside now + 6h to now + 150h.
 */
final class ForecastHourListener implements DialogInterface.OnClickListener {

	final TabForecast tab;

	ForecastHourListener(TabForecast tabForecast) {
		tab = tabForecast;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		tab.selectedCalendar.set(Calendar.HOUR_OF_DAY, i + tab.minHour);
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.HOUR, 6);
		if (tab.selectedCalendar.compareTo(calendar) <= 0) {
			// The date and hour are copied (in the evening now + 6h is on the next day); minutes
			// and seconds stay as they were in selectedCalendar.
			tab.selectedCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			tab.selectedCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
		}
		calendar.add(Calendar.HOUR, 144);
		if (tab.selectedCalendar.compareTo(calendar) >= 0) {
			tab.selectedCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
		}
	}
}
