/*
 * Label and point for one marker; OverlayController.showMarkers reads the points.
 */
package xxt.com.cn.basic;

import xxt.com.cn.map.NgeoPoint;

public final class MarkerItem {
    public String label;
    public NgeoPoint point;
}
