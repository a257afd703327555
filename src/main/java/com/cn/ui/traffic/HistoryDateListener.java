package com.cn.ui.traffic;

import android.content.DialogInterface;

import java.util.Calendar;

/**
 * Picking item i sets the date to today - (i + 1) days, keeping the chosen hour.
 */
final class HistoryDateListener implements DialogInterface.OnClickListener {
	final TabHistory tab;

	HistoryDateListener(TabHistory tabHistory) {
		tab = tabHistory;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(5, -1 - i);
		tab.selectedCalendar.set(1, calendar.get(1));
		tab.selectedCalendar.set(2, calendar.get(2));
		tab.selectedCalendar.set(5, calendar.get(5));
		Calendar calendar1 = Calendar.getInstance();
		calendar1.set(12, 0);
		calendar1.set(13, 0);
		int j = calendar1.get(11);
		calendar1.add(10, -150);
		// Times at or before 150 hours ago are replaced by that calendar object itself, with the
		// hour it carries.
		if (tab.selectedCalendar.compareTo(calendar1) <= 0)
			tab.selectedCalendar = calendar1;
	}
}
