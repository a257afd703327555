/*
 * When called back, rebuilds the screen's city name list and name-to-code table from the pairs the
 * city service returns.
 */
package xxt.com.cn.ui.passenger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.network.ResultCallback;
import xxt.com.cn.route.NamePair;

final class CityListLoader implements ResultCallback {

	final Passenger passenger;

	CityListLoader(Passenger passenger) {
		this.passenger = passenger;
	}

	@Override
	public final void onFinish() {
		List result = passenger.cityService.getStations();
		passenger.cityNames = new ArrayList();
		NamePair pair;
		String cityName;
		// The map put runs after each body pass, so a repeated name keeps its last code but
		// appears twice in the list.
		for (Iterator i = result.iterator(); i.hasNext(); passenger.cityCodeMap
				.put(cityName,
						pair.getFirst())) {
			pair = (NamePair) i.next();
			cityName = pair.getSecond();
			passenger.cityNames.add(cityName);
		}

	}

}
