/*
 * Dialog listener that moves the forecast tab's selectedCalendar to the picked day and then pulls
 * its hour into the window from now plus 6 hours to now plus 150 hours.
 */
package com.cn.ui.traffic;

import android.content.DialogInterface;

import java.util.Calendar;

final class ForecastDateListener implements DialogInterface.OnClickListener {
	final TabForecast tab;

	ForecastDateListener(TabForecast tabForecast) {
		tab = tabForecast;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		Calendar calendar = Calendar.getInstance();
		// Item i means i+1 days ahead, so item 0 is tomorrow; only the date fields are copied and
		// the time of day stays.
		calendar.add(Calendar.DAY_OF_MONTH, i + 1);
		tab.selectedCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		tab.selectedCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		tab.selectedCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
		Calendar calendar1 = Calendar.getInstance();
		calendar1.add(Calendar.HOUR, 6);
		// Only the hour is copied. At 22:00, a selection of tomorrow 02:00 is before 04:00, so the
		// hour becomes 4.
		if (tab.selectedCalendar.compareTo(calendar1) <= 0)
			tab.selectedCalendar.set(Calendar.HOUR_OF_DAY, calendar1.get(Calendar.HOUR_OF_DAY));
		calendar1.add(Calendar.HOUR, 144);
		if (tab.selectedCalendar.compareTo(calendar1) >= 0)
			tab.selectedCalendar.set(Calendar.HOUR_OF_DAY, calendar1.get(Calendar.HOUR_OF_DAY));
	}
}
