/*
 * Single-item overlay for the point a MapTapHandler picked. It holds one item at the handler's
 * selectedPoint, or none if that was null at construction. A tap passes a new NgeoPoint with the
 * same E6 coordinates to the handler's listener when one is set.
 */
package xxt.com.cn.basic;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.map.NmapItemOverlay;
import xxt.com.cn.map.NmapOverlayItem;
import xxt.com.cn.map.NmapView;

final class SelectedPointOverlay extends NmapItemOverlay {
   private NmapOverlayItem item;
   final MapTapHandler picker;

   SelectedPointOverlay(MapTapHandler picker, Drawable marker) {
      super(marker);
      this.picker = picker;
      if(this.picker.selectedPoint != null) {
         // The point is read once here, so a new pick needs a new overlay, which onLongPress
         // builds.
         this.item = new NmapOverlayItem(this.picker.selectedPoint, "", "");
      }

      // populate runs after item is set, because size() and createItem() read it.
      this.populate();
   }

   @Override
   public final boolean draw(Canvas canvas, NmapView view) {
      return true;
   }

   @Override
   public final NmapOverlayItem createItem(int index) {
      // Every index gives the single item, which is safe only because size() is at most 1.
      return this.item;
   }

   @Override
   public final int size() {
      return this.item == null?0:1;
   }

   @Override
   public final boolean onTap(int index) {
      if(this.picker.listener != null) {
         this.picker.listener.onPointSelected(new NgeoPoint(this.picker.selectedPoint.getLatitudeE6(), this.picker.selectedPoint.getLongitudeE6()));
      }

      return true;
   }
}
