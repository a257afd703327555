/*
 * Map overlay that draws the mark icon at the point stored in the controller's MarkerTask. It
 * projects that point through the zoom controller's projection on every draw. The icon bitmap is
 * decoded once in the constructor and freed by releaseBitmap.
 */
package xxt.com.cn.basic.overlay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import xxt.com.cn.R;
import xxt.com.cn.map.NmapTouchOverlay;
import xxt.com.cn.map.NmapView;

final class PinOverlay extends NmapTouchOverlay {
	private Bitmap bitmap;
	private int height;
	private Paint paint = new Paint();
	final OverlayController owner;
	private int width;

	PinOverlay(OverlayController owner) {
		this.owner = owner;
		this.paint.setColor(Color.RED);
		this.paint.setStrokeWidth(3.0F);
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Paint.Style.STROKE);
		this.bitmap = BitmapFactory.decodeResource(
				owner.host.resources, R.drawable.icon_mark);
	}

	public final void releaseBitmap() {
		this.bitmap.recycle();
		this.bitmap = null;
	}

	@Override
	public final void drawOverlay(Canvas canvas,
			NmapView mapView, boolean shadow) {
		// Only the non-shadow pass draws anything.
		if (!shadow) {
			super.drawOverlay(canvas, mapView, shadow);
			// anchor the pin's bottom centre on the point
			Point point = this.owner.host.projection.toScreen(
					this.owner.task.point, null);
			this.height = this.bitmap.getHeight();
			this.width = this.bitmap.getWidth();
			// For a 32×48 icon at screen point (100, 200), the top-left corner lands at (84, 152),
			// so the icon's bottom centre sits on the point.
			canvas.drawBitmap(this.bitmap, point.x - this.width
					/ 2, point.y - this.height, this.paint);
		}
	}
}
