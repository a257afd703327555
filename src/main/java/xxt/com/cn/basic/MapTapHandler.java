/*
 * Lets the user pick a map point by long press on a MapPanel. startPicking stores the listener,
 * clears the panel's overlays and adds a TapGestureListener. That listener records the pressed
 * point and swaps in a SelectedPointOverlay, and a tap on that overlay reports the point back
 * here. stopPicking drops the listener and the overlay.
 */
package xxt.com.cn.basic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;

import xxt.com.cn.R;
import xxt.com.cn.map.NgeoPoint;

public final class MapTapHandler {
   GestureDetector gestureDetector;
   private TapGestureListener gestureListener;
   OnPointSelectedListener listener;
   MapPanel host;
   Drawable markerIcon;
   SelectedPointOverlay selectedOverlay;
   NgeoPoint selectedPoint;

   public MapTapHandler(MapPanel host, Resources resources) {
      this.host = host;
      this.markerIcon = resources.getDrawable(R.drawable.select_point);
      // The TapGestureListener constructor fills in gestureDetector, so the detector exists once
      // this line has run.
      this.gestureListener = new TapGestureListener(this);
   }

   public final void removeOverlay() {
      this.host.mapView.removeOverlay(this.selectedOverlay);
   }

   public final void startPicking(OnPointSelectedListener listener) {
      this.listener = listener;
      this.host.clearOverlays();
      this.host.mapView.addOverlay(this.gestureListener);
   }

   public final void stopPicking() {
      this.listener = null;
      this.host.mapView.removeOverlay(this.selectedOverlay);
   }
}
