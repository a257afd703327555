package com.cn.ui.traffic;

import app.network.ResultCallback;

final class TitleUpdateListener implements ResultCallback {
	final TabDiagram diagram;

	TitleUpdateListener(TabDiagram tabDiagram) {
		diagram = tabDiagram;
	}

	/**
	 * The diagram's address is the map URL and the returned label joined by "/".
	 */
	@Override
	public final void onFinish() {
		TabDiagram.loadDiagram(diagram,
				(new StringBuilder()).append(diagram.loader.getMapUrl()).append("/")
						.append(diagram.loader.getLabel()).toString());
	}
}
