/*
 * When the trip query finishes, stores its results on the passenger screen, packs them with the
 * cities and a yyyyMMdd date into extras, saves the destination in Prefs, then opens
 * PassengerDetail.
 */
package xxt.com.cn.ui.passenger;

import android.content.Intent;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import xxt.com.cn.basic.cache.Prefs;
import app.network.ResultCallback;

final class TicketListLoader implements ResultCallback {

	final Passenger passenger;

	TicketListLoader(Passenger passenger) {
		this.passenger = passenger;
	}

	@Override
	public final void onFinish() {
		passenger.ticketList = passenger.queryService.getResults();
		// The results are wrapped as the single element of an ArrayList so they fit
		// putParcelableArrayList; PassengerDetail reads element 0.
		ArrayList list = new ArrayList();
		list.add(passenger.ticketList);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Bundle b = new Bundle();
		b.putString("start", passenger.fromCity);
		b.putString("end", passenger.destCity);
		b.putString("date", sdf.format(passenger.calendar.getTime()));
		b.putParcelableArrayList("dataList", list);
		Prefs.putString("esurfingcom.cn.ui.passenger.PassengerCityB",
				passenger.destCity);
		Intent ticket = new Intent();
		ticket.putExtras(b);
		ticket.setClass(passenger, PassengerDetail.class);
		passenger.startActivity(ticket);
	}

}
