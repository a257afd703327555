/*
 * setCenter adds the overlay to the host's map view on first use and redraws. setRadius only
 * stores the radius and redraws, and reset clears the center and removes the overlay. drawOverlay
 * paints a filled translucent blue circle around the center.
 */
package xxt.com.cn.basic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.map.NmapProjection;
import xxt.com.cn.map.NmapTouchOverlay;
import xxt.com.cn.map.NmapView;

/**
 * [范围]覆盖物: 以中心点和半径(米)标出周边查询的范围
 */
public final class RangeOverlay extends NmapTouchOverlay {

    private MapPanel host;

    private NgeoPoint center;

    private int radius;

    private Paint paint;

    public RangeOverlay(MapPanel host) {
        this.host = host;
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Alpha 50 of 255 gives about 20 percent opacity, so the map stays visible under the
        // circle.
        paint.setAlpha(50);
    }

    public final void setCenter(NgeoPoint point) {
        center = point;
        if (!host.mapView.containsOverlay(this))
            host.mapView.addOverlay(this);
        host.mapView.refresh();
    }

    public final void setRadius(int meters) {
        radius = meters;
        host.mapView.refresh();
    }

    public final void reset() {
        center = null;
        host.mapView.removeOverlay(this);
        host.mapView.refresh();
    }

    @Override
    public final void drawOverlay(Canvas canvas, NmapView nmapView, boolean shadow) {
        // Nothing is drawn in the shadow pass or while no center is set, for example after reset.
        if (shadow || center == null) {
            return;
        }
        NmapProjection projection = nmapView.getProjection();
        Point point = projection.toScreen(center, new Point());
        canvas.drawCircle(point.x, point.y, projection.a(radius), paint);
    }
}
