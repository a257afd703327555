package com.cn.ui.traffic;

import app.network.ResultCallback;

final class TitleUpdateListener implements ResultCallback {
	final TabDiagram diagram;

	TitleUpdateListener(TabDiagram tabDiagram) {
		diagram = tabDiagram;
	}

	/**
	 * The title is set to "current/total", for example "2/5" on the second of five pages.
	 */
	@Override
	public final void onFinish() {
		TabDiagram.access$700(diagram,
				(new StringBuilder()).append(diagram.loader.currentPage()).append("/")
						.append(diagram.loader.pageCount()).toString());
	}
}
