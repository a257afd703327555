/*
 * When the line query finishes, stores its info and builds the up and down stop lists from it.
 */
package com.cn.ui.bus;

import app.network.ResultCallback;

final class LineDataCallback implements ResultCallback {

	final RealtimeBusLine line;
	
	LineDataCallback(RealtimeBusLine line) {
		super();
		this.line = line;
	}

	@Override
	public final void onFinish() {
		line.lineInfo = line.lineQuery.getLineInfo();

		RealtimeBusLine.fillUpLine(line, line.lineInfo.getFrom());
		RealtimeBusLine.fillDownLine(line, line.lineInfo.getTo());

		// With neither direction, the screen shows a message and closes. Otherwise each present
		// direction's displayed list is refilled, bus counts are updated, and the view switches
		// lines.
		if (!line.hasUp && !line.hasDown) {
			line.showMessage("没有线路数据");
			line.finish();			
		} else {
			if (line.hasUp) {
				line.upStops.clear();
				line.upStops.addAll(line.upLine.stations);
			}

			if (line.hasDown) {
				line.downStops.clear();
				line.downStops.addAll(line.downLine.stations);
			}

			RealtimeBusLine.updateBusCounts(line);
			line.switchLine(null);
		}
	}
}
