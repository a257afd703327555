/*
 * Touch overlay that feeds map touches to a GestureDetector and acts only on long press. A long
 * press turns the screen position into a geo point and stores it in the handler's selectedPoint.
 * It then replaces the old SelectedPointOverlay with one at that point, redraws the map and adds
 * the point through the panel's ZoomController. All the other callbacks that return a boolean
 * return false, leaving the event unconsumed.
 */
package xxt.com.cn.basic;

import android.view.GestureDetector;
import android.view.MotionEvent;

import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.map.NmapTouchOverlay;
import xxt.com.cn.ui.Logger;

final class TapGestureListener extends NmapTouchOverlay implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
   final MapTapHandler picker;

   TapGestureListener(MapTapHandler picker) {
      this.picker = picker;
      // The detector is stored on the handler, and onTouch reads it from there.
      this.picker.gestureDetector = new GestureDetector(this);
   }

   @Override
   public final boolean onDoubleTap(MotionEvent event) {
      return false;
   }

   @Override
   public final boolean onDoubleTapEvent(MotionEvent event) {
      return false;
   }

   @Override
   public final boolean onDown(MotionEvent event) {
      Logger.print("OverlayPress onLongPress >>> " + event.getAction());
      // Returning false leaves the down event to the map; the detector still times the long press.
      return false;
   }

   @Override
   public final boolean onFling(MotionEvent first, MotionEvent second, float velocityX, float velocityY) {
      return false;
   }

   @Override
   public final void onLongPress(MotionEvent event) {
      // Touch coordinates are truncated to whole pixels before conversion, so x 120.8 becomes 120.
      this.picker.selectedPoint = new NgeoPoint(this.picker.host.zoomController.toGeoPoint((int)event.getX(), (int)event.getY()));
      // Only an overlay that is already on the map is removed, so the first long press skips this
      // step.
      if(this.picker.host.mapView.containsOverlay(this.picker.selectedOverlay)) {
         this.picker.host.mapView.removeOverlay(this.picker.selectedOverlay);
      }

      // selectedPoint is set above before this line because the overlay's constructor reads it.
      this.picker.selectedOverlay = new SelectedPointOverlay(this.picker, this.picker.markerIcon);
      this.picker.host.mapView.addOverlay(this.picker.selectedOverlay);
      this.picker.host.mapView.invalidate();
      this.picker.host.zoomController.addPoint(this.picker.selectedPoint);
   }

   @Override
   public final boolean onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
      return false;
   }

   @Override
   public final void onShowPress(MotionEvent event) {
   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent event) {
      return false;
   }

   @Override
   public final boolean onSingleTapUp(MotionEvent event) {
      return false;
   }

   @Override
   public final boolean onTouch(MotionEvent event) {
      // Returns whatever the detector reports as handled, which is what the map sees for this
      // overlay.
      return this.picker.gestureDetector.onTouchEvent(event);
   }
}
