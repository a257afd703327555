/*
 * Shows the trips a search returned, reading start, end, a yyyyMMdd date and a dataList extra
 * whose element 0 is the result list; the date is shown split into year-month-day, and each result
 * row fills a list item through FlightAdapter.
 */
package xxt.com.cn.ui.passenger;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.ui.airport.FlightAdapter;

public class PassengerDetail extends BasicActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passengerdetail);
		Bundle b = getIntent().getExtras();
		String start = b.getString("start");
		String end = b.getString("end");
		String date = b.getString("date");
		ArrayList result = b.getParcelableArrayList("dataList");
		List dataList = (List) result.get(0);
		TextView departStation = (TextView) findViewById(R.id.passenger_fromStation);
		TextView arrivalStation = (TextView) findViewById(R.id.passenger_toStation);
		TextView departTime = (TextView) findViewById(R.id.passenger_remarkStr);
		// date needs at least eight characters, or substring throws; eight digits yyyyMMdd become
		// yyyy-MM-dd.
		String year = date.substring(0, 4);
		String month = date.substring(4, 6);
		String day = date.substring(6, 8);
		departTime.setText(year + "-" + month + "-" + day);
		departStation.setText(start);
		arrivalStation.setText(end);
		// Keys and view ids pair by position, e.g. the sixth key, price, fills R.id.tbPrice; both
		// arrays hold eight entries.
		FlightAdapter adapter = new FlightAdapter(this, dataList,
				R.layout.passengerlist, new String[] { "classNum",
						"orderPlatName", "strArea", "strTime",
						"serviceLevel", "price", "totalTicket", "remainTicket" },
				new int[] { R.id.code, R.id.station, R.id.area,
						R.id.departTime, R.id.grade, R.id.tbPrice,
						R.id.soldAmount, R.id.leftAmount });
		Resources rs = this.getResources();
		Drawable listViewBg = rs.getDrawable(R.drawable.listviewbg);
		ListView trips = (ListView) this.findViewById(R.id.dataList);
		trips.setSelector(listViewBg);
		// A cache color hint of 0 makes list scrolling draw over the transparent background.
		trips.setCacheColorHint(0);
		trips.setAdapter(adapter);
	}

}
