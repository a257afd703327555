/*
 * Draws a list of geographic points as one translucent blue polyline on the map, projecting each
 * point to screen coordinates on every non-shadow draw pass. The paint is built once in the
 * constructor. release empties and drops the point list and the paint, after which drawOverlay
 * returns without drawing.
 */
package xxt.com.cn.basic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.List;

import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.map.NmapProjection;
import xxt.com.cn.map.NmapTouchOverlay;
import xxt.com.cn.map.NmapView;

/**
 * [折线]覆盖物
 *
 */
public final class PolylineOverlay extends NmapTouchOverlay {

    private Paint paint;

    private List points;

    /**
     * 构造函数
     * @param pointList 坐标点位列表
     */
    public PolylineOverlay(List pointList) {
        // The caller's list is kept by reference, so later edits to it appear on the next draw,
        // and release clears it for the caller too.
        points = pointList;
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(5.0F);
        paint.setAlpha(100);
    }

    /**
     * 回收资源
     */
    public final void release() {
        if (points != null) {
            points.clear();
            points = null;
        }
        this.paint = null;
    }

    /**
     * 绘制覆盖物
     */
    @Override
    public final void drawOverlay(Canvas canvas, NmapView nmapView, boolean shadow) {
        if (shadow) {
            return;
        }
        NmapProjection projection = nmapView.getProjection();
        // One segment needs at least two points; with zero or one point nothing is drawn.
        if ((points == null) || (points.size() < 2)) {
            return;
        }
        Point previousPoint = new Point();
        Point source = projection.toScreen((NgeoPoint) points.get(0),
                previousPoint);
        // 路线绘制
        for (int i = 1; i < points.size(); i++) {
            Point thisPoint = new Point();
            Point mc = projection.toScreen((NgeoPoint) points.get(i),
                    thisPoint);
            // Both ends are raised 7 pixels, and source then moves to this point, so segment i
            // always joins point i-1 to point i.
            canvas.drawLine(source.x, source.y - 7, mc.x, mc.y - 7, this.paint);
            source = mc;
        }
    }
}
