/*
 * Cancel action tied to a BasicActivity: when fired it calls ActivityStack.finishAllExceptMain and
 * never reads the stored activity.
 */
package xxt.com.cn.basic;

import xxt.com.cn.ui.ActionListener;
import xxt.com.cn.ui.ActivityStack;

final class BasicActivityCancelCallback implements ActionListener {
   final BasicActivity activity;

   BasicActivityCancelCallback(BasicActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAction() {
      ActivityStack.finishAllExceptMain();
   }
}
