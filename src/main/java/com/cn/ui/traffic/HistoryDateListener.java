/*
 * Dialog listener that moves the history tab's selectedCalendar to the picked past day and keeps
 * its time of day.
 */
package com.cn.ui.traffic;

import android.content.DialogInterface;

import java.util.Calendar;

final class HistoryDateListener implements DialogInterface.OnClickListener {
	final TabHistory tab;

	HistoryDateListener(TabHistory tabHistory) {
		tab = tabHistory;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		Calendar calendar = Calendar.getInstance();
		// Item i means i+1 days back, so item 0 is yesterday.
		calendar.add(Calendar.DAY_OF_MONTH, -1 - i);
		tab.selectedCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		tab.selectedCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		tab.selectedCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
		// The lower bound is the current hour minus 150 hours, which is 6 days and 6 hours. A
		// selection at or before it is replaced by this Calendar object itself.
		Calendar calendar1 = Calendar.getInstance();
		calendar1.set(Calendar.MINUTE, 0);
		calendar1.set(Calendar.SECOND, 0);
		calendar1.add(Calendar.HOUR, -150);
		if (tab.selectedCalendar.compareTo(calendar1) <= 0)
			tab.selectedCalendar = calendar1;
	}
}
