/*
 * Item overlay that puts one marker per MarkerItem in a list on the map, using the controller's
 * marker icon. Its draw adds nothing of its own and returns true. A tap on an item shows that
 * item's label through the controller's activity host.
 */
package xxt.com.cn.basic;

import android.graphics.Canvas;

import java.util.List;

import xxt.com.cn.map.NmapItemOverlay;
import xxt.com.cn.map.NmapOverlayItem;
import xxt.com.cn.map.NmapView;

final class LineOverlay extends NmapItemOverlay {
   List items;
   final OverlayController owner;

   public LineOverlay(OverlayController controller, List items) {
      super(controller.markerIcon);
      this.owner = controller;
      this.items = items;
      // populate is called last, once items is set, because size() and createItem() read it.
      this.populate();
   }

   @Override
   public final boolean draw(Canvas canvas, NmapView view) {
      return true;
   }

   @Override
   public final NmapOverlayItem createItem(int index) {
      // Indexes past the end give null. The title is the label and the snippet is the label plus
      // "...", so label "Gate" gives snippet "Gate...".
      return index >= this.items.size()?null:new NmapOverlayItem(((MarkerItem)this.items.get(index)).point, ((MarkerItem)this.items.get(index)).label, String.valueOf(((MarkerItem)this.items.get(index)).label) + "...");
   }

   /**
    * Lets go of the list that was passed in, leaving the caller's list whole. After this, size()
    * and onTap() throw, because items is null.
    */
   public final void release() {
      this.items = null;
   }

   @Override
   public final int size() {
      return this.items.size();
   }

   @Override
   public final boolean onTap(int index) {
      MarkerItem item = (MarkerItem)this.items.get(index);
      this.owner.activityHost.showInfo(item.label);
      return true;
   }
}
