/*
 * Map camera contract used by the overlays: getZoom sets OverlayLayer's route stroke width and
 * toGeoPoint converts long-press coordinates.
 */
package xxt.com.cn.basic;

import xxt.com.cn.map.NgeoPoint;

public interface ZoomController {
   void addPoint(NgeoPoint point);

   void centerOn(NgeoPoint point);

   int getZoom();

   void hidePoint(NgeoPoint point);

   void release();

   void setZoomLevel(int level);

   NgeoPoint toGeoPoint(int x, int y);

   void zoomIn();

   void zoomOut();

   void zoomToCloseup();

   void zoomToOverview();

   void zoomToSpan(NgeoPoint first, NgeoPoint second);
}
