package xxt.com.cn.basic;

import xxt.com.cn.map.NgeoPoint;

/**
 * Map operations; toGeoPoint takes screen pixel coordinates, as from touch events.
 */
public interface ZoomController {
   void addMarker(NgeoPoint point);

   void addPoint(NgeoPoint point);

   void centerOn(NgeoPoint point);

   void clearOverlays();

   int getZoom();

   void invalidate();

   void refresh();

   void setZoom(int zoom);

   void startLocating();

   void stopLocating();

   NgeoPoint toGeoPoint(int x, int y);

   void zoomToSpan(NgeoPoint first, NgeoPoint second);
}
