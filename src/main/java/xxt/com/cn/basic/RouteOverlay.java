/*
 * Map overlay that draws a point list as a connected line and puts the end-point bitmap on its
 * last point. setPoints stores the list, the start point, the paints and the bitmap; drawOverlay
 * projects each point to the screen on every draw.
 */
package xxt.com.cn.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.map.NmapProjection;
import xxt.com.cn.map.NmapTouchOverlay;
import xxt.com.cn.map.NmapView;

public final class RouteOverlay extends NmapTouchOverlay {

    private Paint linePaint;
    private List points;
    private Bitmap marker;
    private int markerWidth;
    private int markerHeight;
    private Paint markerPaint;
    private NgeoPoint startPoint;
    private Resources resources;

    public RouteOverlay(final Resources res) {
        resources = res;
    }

    public NgeoPoint getStartPoint() {
        return startPoint;
    }

    @Override
    public void drawOverlay(final Canvas canvas, final NmapView mapView, final boolean shadow) {
        // Nothing is drawn in the shadow pass.
        if (shadow) return;

        final NmapProjection projection = mapView.getProjection();
        // Also covers the time before setPoints, when points is null; a single point draws
        // nothing, not even the marker.
        if (points == null || points.size() < 2) return;

        final Point startPt = new Point();
        Point first = projection.toScreen((NgeoPoint) points.get(0), startPt);

        // Each segment joins the previous screen point to the next; after the loop, first holds
        // the last point's screen position.
        for (int ii = 1; ii < points.size(); ii++) {
            final Point pt = new Point();
            final Point p2 = projection.toScreen((NgeoPoint) points.get(ii), pt);

            canvas.drawLine(first.x, first.y, p2.x, p2.y, linePaint);
            first = p2;
        }

        // marker is anchored at its bottom centre on the last point of the route
        canvas.drawBitmap(marker, first.x - (markerWidth / 2), first.y - markerHeight, markerPaint);
    }

    public void setPoints(final List items) {
        // An empty list is ignored, and the previous points stay drawn.
        if (items.isEmpty()) return;
        startPoint = (NgeoPoint) items.get(0);
        points = items;
        markerPaint = new Paint();
        linePaint = new Paint();
        linePaint.setColor(Color.BLUE);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(7.0f);
        linePaint.setAlpha(180);
        // The bitmap is decoded again on every call.
        marker = BitmapFactory.decodeResource(resources, R.drawable.endpoint);
        markerHeight = marker.getHeight();
        markerWidth = marker.getWidth();
    }
}
