package com.cn.ui.traffic;

import android.content.DialogInterface;

import java.util.Calendar;

/**
 * Picking item i sets the date to today + i + 1 days, keeping the chosen hour.
 */
final class ForecastDateListener implements DialogInterface.OnClickListener {
	final TabForecast tab;

	ForecastDateListener(TabForecast tabForecast) {
		tab = tabForecast;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(5, i + 1);
		tab.selectedCalendar.set(1, calendar.get(1));
		tab.selectedCalendar.set(2, calendar.get(2));
		tab.selectedCalendar.set(5, calendar.get(5));
		Calendar calendar1 = Calendar.getInstance();
		calendar1.add(10, 6);
		// Hours earlier than now + 6h are raised to that hour, and hours from now + 150h on are
		// set to that hour.
		if (tab.selectedCalendar.compareTo(calendar1) <= 0)
			tab.selectedCalendar.set(11, calendar1.get(11));
		calendar1.add(10, 144);
		if (tab.selectedCalendar.compareTo(calendar1) >= 0)
			tab.selectedCalendar.set(11, calendar1.get(11));
	}
}
