/*
 * Confirm action tied to a BasicMapActivity: it dismisses that activity's message dialog first,
 * then clears the ActivityStack.
 */
package xxt.com.cn.basic;

import xxt.com.cn.ui.ActionListener;
import xxt.com.cn.ui.ActivityStack;

final class MapActivityConfirmCallback implements ActionListener {
   final BasicMapActivity activity;

   MapActivityConfirmCallback(BasicMapActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAction() {
      this.activity.messageDialog.dismiss();
      ActivityStack.clear();
   }
}
