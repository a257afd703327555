package xxt.com.cn.ui.taxi;

import xxt.com.cn.ui.ActionListener;

/**
 * Confirms a point picked on the map, removes its marker and searches around it.
 */
final class MapPointListener implements ActionListener {

	final Taxi taxi;

	MapPointListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onAction() {
		taxi.inputText.setText("地图上的点");
		taxi.mapPanel.infoController.removeOverlay();
		taxi.resetResults();
		taxi.dataHelper.setSearchMode();
		taxi.startQuery();
	}
}
