/*
 * Accepts a picked date only if it is not before now and at most 432000000 ms (5 × 24 × 3600 ×
 * 1000, five days) ahead; otherwise it warns and resets the screen's calendar, picker and date
 * text to the date captured in onCreate.
 */
package xxt.com.cn.ui.passenger;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class PassengerDateListener implements
		DatePickerDialog.OnDateSetListener {
	final Passenger passenger;

	PassengerDateListener(Passenger passenger) {
		this.passenger = passenger;
	}

	@Override
	public final void onDateSet(DatePicker datepicker, int year, int month,
			int day) {
		// calendar1 keeps the current time of day, so picking today gives a difference of 0 and is
		// accepted, five days ahead gives exactly 432000000, and an earlier day goes negative and
		// is rejected.
		Calendar calendar1 = Calendar.getInstance();
		long currentTime1 = calendar1.getTimeInMillis();
		calendar1.set(Calendar.YEAR, year);
		calendar1.set(Calendar.MONTH, month);
		calendar1.set(Calendar.DATE, day);
		long currentTime2 = calendar1.getTimeInMillis();
		long pastTime = currentTime2 - currentTime1;
		if (currentTime1 <= currentTime2 && pastTime <= 432000000L) {
			//更新当前日期
			passenger.calendar.set(Calendar.YEAR, year);
			passenger.calendar.set(Calendar.MONTH, month);
			passenger.calendar.set(Calendar.DATE, day);
			passenger.dateInput
			.setText((new StringBuilder("出发日期：")).append(
					year).append("-").append(month + 1)
					.append("-").append(day).toString());
		} else {
			//重置记录
			passenger.showTitledMessage("客运信息",
					"仅限查询当天和未来 5 天客运信息！");
			passenger.calendar.set(Calendar.YEAR, passenger.year);
			passenger.calendar.set(Calendar.MONTH, passenger.month);
			passenger.calendar.set(Calendar.DATE, passenger.day);
			passenger.datePicker.updateDate(passenger.year, passenger.month, passenger.day);
			passenger.dateInput
			.setText((new StringBuilder("出发日期：")).append(
					passenger.year).append("-").append(passenger.month + 1)
					.append("-").append(passenger.day).toString());
		}
	}
}
