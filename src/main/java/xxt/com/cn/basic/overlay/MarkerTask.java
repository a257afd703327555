/*
 * A Runnable posted by OverlayController. It centres the map on the chosen point, adds or removes
 * the pin overlay according to follow, and shows any pending tip once. The controller sets the
 * fields before each post.
 */
package xxt.com.cn.basic.overlay;

import xxt.com.cn.map.NgeoPoint;

final class MarkerTask implements Runnable {
	boolean follow;
	String message;
	NgeoPoint point;
	final OverlayController owner;

	MarkerTask(OverlayController owner) {
		this.owner = owner;
		this.follow = true;
	}

	@Override
	public final void run() {
		// With no point, only a message is shown and the map is left unchanged.
		if (this.point == null) {
			this.owner.dialogHost.showMessage("GPS坐标未知，无法定位 ");
			return;
		}
		this.owner.host.mapState.setCenter(this.point);
		if (this.follow) {
			if (!this.owner.host.mapView
					.containsOverlay(this.owner.overlay)) {
				this.owner.host.mapView
						.addOverlay(this.owner.overlay);
			}
		} else if (this.owner.host.mapView
				.containsOverlay(this.owner.overlay)) {
			this.owner.host.mapView
					.removeOverlay(this.owner.overlay);
		}
		if ((this.message != null) && (!this.message.equals(""))) {
			this.owner.dialogHost.showTip(this.message);
			// Clearing the message makes the tip show only once.
			this.message = "";
		}
	}
}
