/*
 * Cancel action tied to a BasicMapActivity: when fired it calls ActivityStack.finishAllExceptMain
 * and never reads the stored activity.
 */
package xxt.com.cn.basic;

import xxt.com.cn.ui.ActionListener;
import xxt.com.cn.ui.ActivityStack;

final class MapActivityCancelCallback implements ActionListener {
   final BasicMapActivity activity;

   MapActivityCancelCallback(BasicMapActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAction() {
      ActivityStack.finishAllExceptMain();
   }
}
