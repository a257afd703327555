/*
 * A tap on a station row opens the station panel, fills the station input with that row's name and
 * centres the metro map on the station's position.
 */
package app.com.cn.ui.subway;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import xxt.com.cn.R;

import app.model.Station;

final class StationItemClickListener implements AdapterView.OnItemClickListener {

	final Subway subway;

	StationItemClickListener(Subway subway) {
		this.subway = subway;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int i, long l) {
		subway.showStationPanel();
		String s = ((TextView) view.findViewById(R.id.subw_message1)).getText().toString();
		// The text is set while emptyAdapter is attached, and stationAdapter is restored
		// afterwards.
		subway.stationInput.setAdapter(subway.emptyAdapter);
		subway.stationInput.setText(s);
		subway.stationInput.setSelection(subway.stationInput.length());
		subway.stationInput.setAdapter(subway.stationAdapter);
		Station station = subway.metroGraph.getStation(s);
		float f = station.getPosX();
		float f1 = station.getPosY();
		subway.metroView.centerOn(f, f1);
		// Touch on the map is switched on after centring.
		subway.metroView.setTouchEnabled(true);
	}
}
