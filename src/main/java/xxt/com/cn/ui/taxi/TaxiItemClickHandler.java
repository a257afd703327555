/*
 * Maps a tapped row back to its place: the position indexes the search's results list, whose name,
 * address, x and y go to the listener; with no listener set, taps do nothing.
 */
package xxt.com.cn.ui.taxi;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class TaxiItemClickHandler implements AdapterView.OnItemClickListener {
	final TaxiAddressSearch taxi;

	TaxiItemClickHandler(TaxiAddressSearch taxiaddresssearch) {
		taxi = taxiaddresssearch;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		if (taxi.placeListener != null) {
			HashMap map = (HashMap) taxi.results.get(i);
			String title = (String) map.get("name");
			String content = (String) map.get("address");
			String x = (String) map.get("x");
			String y = (String) map.get("y");

			taxi.placeListener.onPlaceChosen(title, content, x, y);
		}
	}
}
