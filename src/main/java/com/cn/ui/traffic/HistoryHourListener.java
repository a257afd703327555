/*
 * Dialog listener that sets the history tab's selectedCalendar hour from the picked item offset by
 * minHour. If the result falls at or before the whole hour 150 hours before now, it is replaced by
 * that hour.
 */
package com.cn.ui.traffic;

import android.content.DialogInterface;

import java.util.Calendar;

final class HistoryHourListener implements DialogInterface.OnClickListener {
	final TabHistory tab;

	HistoryHourListener(TabHistory tabHistory) {
		tab = tabHistory;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		tab.selectedCalendar.set(Calendar.HOUR_OF_DAY, i - tab.minHour);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.HOUR, -150);
		if (tab.selectedCalendar.compareTo(calendar) <= 0)
			tab.selectedCalendar = calendar;
	}
}
