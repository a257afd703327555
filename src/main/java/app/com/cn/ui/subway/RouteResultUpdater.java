/*
 * Refreshes the station list for the selected line. The headings show the start and end stations,
 * each followed by 方向. Each row shows the 1-based position, the name and two time ranges.
 */
package app.com.cn.ui.subway;

import android.widget.SimpleAdapter;

import xxt.com.cn.R;
import app.model.Station;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RouteResultUpdater implements Runnable {

	final Subway subway;

	RouteResultUpdater(Subway subway) {
		this.subway = subway;
	}

	@Override
	public final void run() {
		// With no selected line nothing changes, and the previous rows stay shown.
		if (subway.selectedLine != null) {
			subway.resultItems.clear();
			subway.tipText.setText((new StringBuilder(String.valueOf(subway.selectedLine.getStartStation()))).append("方向").toString());
			subway.tipView.setText((new StringBuilder(String.valueOf(subway.selectedLine.getEndStation()))).append("方向").toString());
			List stations = subway.selectedLine.getStations();
			for (int i = 0; i < stations.size(); i++) {
				Station station = (Station) stations.get(i);
				Map map = new HashMap();
				// These keys must match the from array of the adapter below; "zx" holds the
				// positive start-end times and "fx" the negative ones.
				map.put("no", String.valueOf(i + 1));
				map.put("station", station.getStationName());
				map.put("zx", ((new StringBuilder(String.valueOf(station.getPositiveStartTime()))).append("-").append(station.getPositiveEndTime())).toString());
				map.put("fx", ((new StringBuilder(String.valueOf(station.getNegativeStartTime()))).append("-").append(station.getNegativeEndTime())).toString());
				subway.resultItems.add(map);
			}

			// A new adapter is built on each run over the same resultItems list, mapping no,
			// station, zx and fx in order onto the four row views.
			subway.resultAdapter = new SimpleAdapter(subway, subway.resultItems, R.layout.metro_station_item,
					new String[] {"no", "station", "zx", "fx" }, new int[] { R.id.metro_list_no,
							R.id.subw_message1, R.id.metro_list_zx, R.id.metro_list_fx });
			subway.stationListView.setAdapter(subway.resultAdapter);
		}
	}
}
