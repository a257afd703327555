/*
 * Draws a planned route on the map: a start marker, the blue route line and an end marker, then an
 * icon on every station and every transfer point. setRoute must run first, since it stores the
 * three point lists, builds the paints and decodes the bitmaps that drawOverlay uses. When
 * RouteData.routeType is 0 the line jumps at transfers: on reaching transfer k it resumes from
 * station k+1 and skips one route point. The projected transfer positions live in static fields
 * that all instances share and that keep their values between draws.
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
import xxt.com.cn.ui.RouteData;

/**
 * [路线]叠加物.
 *
 */
public final class StationOverlay extends NmapTouchOverlay {

    // 第二个换乘点的屏幕坐标
    private static Point projectedTransfer1;

    // 第三个换乘点的屏幕坐标
    private static Point projectedTransfer2;

    // 第四个换乘点的屏幕坐标
    private static Point projectedTransfer3;

    /**
     * Cached by setRoute; the end marker is centred horizontally on its point with its bottom edge
     * on it.
     */
    private int endBitmapHeight;

    private int endBitmapWidth;

    // 最后一个路线坐标
    private NgeoPoint endPoint;

    // 路线的画笔
    private Paint linePaint;

    // 标记的画笔
    private Paint markerPaint;

    private int startBitmapHeight;

    private int startBitmapWidth;

    // 每个node的坐标路线
    private List routePoints;

    // 第一个路线坐标
    private NgeoPoint startPoint;

    /**
     * The station icon uses these, shifted 5 pixels right of the bottom-centre anchor.
     */
    private int stationBitmapHeight;

    private int stationBitmapWidth;

    /**
     * Station points; for the transfer jump, the station that follows transfer k must be at index
     * k+1.
     */
    private List stationPoints;

    /**
     * The transfer icon uses these, shifted 5 pixels left and 5 pixels down from the bottom-centre
     * anchor.
     */
    private int transferBitmapHeight;

    private int transferBitmapWidth;

    // 换乘点
    private List transferPoints;

    private NgeoPoint lastStationPoint;

    private NgeoPoint lastTransferPoint;

    private Resources resources;

    private Bitmap startBitmap;

    private Bitmap endBitmap;

    private Bitmap stationBitmap;

    private Bitmap transferBitmap;

    public StationOverlay(Resources resources) {
        this.resources = resources;
    }

    /**
     * 回收资源
     */
    public final void recycleBitmaps() {
        // Only the start and end markers are recycled. setRoute must run again before the next
        // draw, because drawOverlay draws both of them.
        if (startBitmap != null) {
            this.startBitmap.recycle();
            this.startBitmap = null;
        }
        if (endBitmap != null) {
            this.endBitmap.recycle();
            this.endBitmap = null;
        }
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
        Point previousPoint;
        Point source;
        Point mc;
        Point thisPoint;
        // With fewer than two route points, neither the line nor the start and end markers are
        // drawn, but stations and transfers still are.
        if ((routePoints != null) && (routePoints.size() >= 2)) {
            thisPoint = new Point();
            source = projection.toScreen((NgeoPoint) routePoints.get(0),
                    thisPoint);
            // Anchors the start marker by its bottom centre: x minus half the width, y minus the
            // full height.
            canvas.drawBitmap(startBitmap,
                    source.x - startBitmapWidth / 2, source.y - startBitmapHeight,
                    this.markerPaint);
            for (int i = 1; i < routePoints.size(); i++) {
                previousPoint = new Point();
                mc = projection.toScreen((NgeoPoint) routePoints.get(i),
                        previousPoint);
                canvas.drawLine(source.x, source.y, mc.x, mc.y,
                        this.linePaint);
                // When routeType is 0, transferPoints must be non-null and non-empty, because
                // get(0) is read without a check.
                if (RouteData.routeType == 0) {
                    // 到达换乘点时，从对应站点继续绘制，并跳过下一个路线坐标
                    if (mc.equals(projection.toScreen(
                            (NgeoPoint) transferPoints.get(0),
                            new Point()))) {
                        // Jumps only if another transfer follows this one; otherwise control falls
                        // through to source = mc and the line continues normally.
                        if (transferPoints.size() > 1) {
                            // projectedTransfer1 is filled only here, so transfer 1 is recognised
                            // only after transfer 0 has been reached during a draw.
                            projectedTransfer1 = projection.toScreen(
                                    (NgeoPoint) transferPoints.get(1),
                                    projectedTransfer1);
                            source = projection.toScreen(
                                    (NgeoPoint) stationPoints.get(1),
                                    source);
                            // Together with the loop's own increment this skips a route point:
                            // reaching transfer 0 at i=5 draws the line to point 5, then the next
                            // segment runs from station 1 to point 7.
                            i++;
                            continue;
                        }
                    } else if (mc.equals(projectedTransfer1)) {
                        if (transferPoints.size() > 2) {
                            projectedTransfer2 = projection.toScreen(
                                    (NgeoPoint) transferPoints.get(2),
                                    projectedTransfer2);
                            source = projection.toScreen(
                                    (NgeoPoint) stationPoints.get(2),
                                    source);
                            i++;
                            continue;
                        }
                    } else if (mc.equals(projectedTransfer2)) {
                        if (transferPoints.size() > 3) {
                            projectedTransfer3 = projection.toScreen(
                                    (NgeoPoint) transferPoints.get(3),
                                    projectedTransfer3);
                            source = projection.toScreen(
                                    (NgeoPoint) stationPoints.get(3),
                                    source);
                            i++;
                            continue;
                        }
                    } else if ((mc.equals(projectedTransfer3))
                            && ((transferPoints.size() > 4))) {
                        // The fifth station is the last jump target; no transfer beyond index 3 is
                        // ever projected for matching.
                        source = projection.toScreen(
                                (NgeoPoint) stationPoints.get(4), source);
                        i++;
                        continue;
                    }
                }
                source = mc;
            }
            // source is the last route point, or a station if the loop ended right after a jump;
            // the end marker is placed there.
            canvas.drawBitmap(endBitmap,
                    source.x - endBitmapWidth / 2, source.y - endBitmapHeight,
                    this.markerPaint);
        }
        if ((stationPoints != null) && (stationPoints.size() > 0)) {
            mc = new Point();
            for (int j = 0; j < stationPoints.size(); j++) {
                mc = projection.toScreen(
                        (NgeoPoint) stationPoints.get(j), mc);
                canvas.drawBitmap(stationBitmap, mc.x
                        - this.stationBitmapWidth / 2 + 5, mc.y
                        - stationBitmapHeight, markerPaint);
            }
        }
        if ((transferPoints != null) && (transferPoints.size() > 0)) {
            previousPoint = new Point();
            for (int k = 0; k < transferPoints.size(); k++) {
                previousPoint = projection.toScreen(
                        (NgeoPoint) transferPoints.get(k), previousPoint);
                canvas.drawBitmap(transferBitmap, previousPoint.x
                        - this.transferBitmapWidth / 2 - 5, previousPoint.y
                        - transferBitmapHeight + 5, markerPaint);
            }
        }
    }

    /**
     * 设置[路线]数据
     *
     * @param routeList 路线坐标点位
     * @param stationList 站点坐标点位
     * @param transferList 换乘站点坐标点位
     */
    public final void setRoute(List routeList, List stationList,
                               List transferList) {
        // 设置路线经过站点坐标
        if (!routeList.isEmpty()) {
            // An empty routeList leaves every field unchanged, including any bitmaps decoded
            // earlier.
            this.startPoint = ((NgeoPoint) routeList.get(0));
            // These loops keep only the last station and the last transfer.
            for (int i = 0; i < stationList.size(); i++) {
                this.lastStationPoint = ((NgeoPoint) stationList.get(i));
            }
            for (int j = 0; j < transferList.size(); j++) {
                this.lastTransferPoint = ((NgeoPoint) transferList.get(j));
            }
            this.endPoint = ((NgeoPoint) routeList.get(routeList
                    .size() - 1));
            this.routePoints = routeList;
            this.stationPoints = stationList;
            this.transferPoints = transferList;
            this.markerPaint = new Paint();
            // The fields are static, so resetting them for this route also affects every other
            // instance.
            projectedTransfer1 = new Point();
            projectedTransfer2 = new Point();
            projectedTransfer3 = new Point();
            this.linePaint = new Paint();
            this.linePaint.setColor(Color.BLUE);
            this.linePaint.setAntiAlias(true);
            this.linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.linePaint.setStrokeWidth(5.0F);
            this.linePaint.setAlpha(100);
            // Bitmaps are decoded on every call with a non-empty route, and their sizes are read
            // straight afterwards for anchoring.
            this.startBitmap = BitmapFactory.decodeResource(
                    this.resources, R.drawable.marker3);
            this.stationBitmap = BitmapFactory.decodeResource(
                    this.resources, R.drawable.icon_station);
            this.stationBitmapHeight = stationBitmap.getHeight();
            this.startBitmapHeight = startBitmap.getHeight();
            this.startBitmapWidth = startBitmap.getWidth();
            this.stationBitmapWidth = this.stationBitmap.getWidth();
            this.endBitmap = BitmapFactory.decodeResource(
                    this.resources, R.drawable.marker4);
            this.transferBitmap = BitmapFactory.decodeResource(
                    this.resources, R.drawable.icon_transfer);
            this.transferBitmapHeight = transferBitmap.getHeight();
            this.endBitmapHeight = endBitmap.getHeight();
            this.endBitmapWidth = endBitmap.getWidth();
            this.transferBitmapWidth = transferBitmap.getWidth();
        }
    }

    // 获取路线起点坐标
    public final NgeoPoint getStartPoint() {
        // Null until setRoute has received a non-empty route list.
        return startPoint;
    }

}
