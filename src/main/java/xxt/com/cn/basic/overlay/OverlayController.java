/*
 * One MarkerTask and one PinOverlay are shared by all calls. Each call sets the task's point and
 * follow flag and posts the task to a Handler, so the map change runs later on the thread that
 * built the controller. Because the task is shared, a second call before the first has run
 * overwrites the point, and both posted runs use the latest values.
 */
package xxt.com.cn.basic.overlay;

import android.os.Handler;

import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.basic.MapZoomController;
import xxt.com.cn.map.NgeoPoint;

public final class OverlayController {

	private Handler handler;
	PinOverlay overlay;
	DialogHost dialogHost;
	MapZoomController host;
	MarkerTask task;

	public OverlayController(MapZoomController zoomController) {
		// Handler() binds to the Looper of the constructing thread, which is where the task will
		// run.
		this.handler = new Handler();
		this.task = new MarkerTask(this);
		this.host = zoomController;
		this.overlay = new PinOverlay(this);
		this.dialogHost = zoomController.host;
	}

	public final void release() {
		this.overlay.releaseBitmap();
		this.overlay = null;
	}

	public final void showAt(NgeoPoint point) {
		this.task.point = point;
		this.task.follow = true;
		this.handler.post(this.task);
	}

	public final void hideAt(NgeoPoint point) {
		this.task.point = point;
		this.task.follow = false;
		this.handler.post(this.task);
	}

	public final void moveTo(NgeoPoint point) {
		this.task.point = point;
		this.task.follow = true;
		this.handler.post(this.task);
	}
}
