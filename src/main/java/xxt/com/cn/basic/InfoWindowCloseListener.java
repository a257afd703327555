/*
 * Click handler for the info window's close button; it hides the window through
 * OverlayLayer.setInfoVisible(false).
 */
package xxt.com.cn.basic;

import android.view.View;

final class InfoWindowCloseListener implements View.OnClickListener {
   final OverlayLayer owner;

   InfoWindowCloseListener(OverlayLayer owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      this.owner.setInfoVisible(false);
   }
}
