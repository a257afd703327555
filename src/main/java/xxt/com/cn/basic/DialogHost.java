package xxt.com.cn.basic;

/**
 * UI services for alerts, dialogs, toasts, progress and the page state.
 */
public interface DialogHost {
   void showMessageDialog(String title, String message);

   void showAlertWithAction(String title, String message, Runnable action);

   void showDialog(String message, Runnable action);

   void showMessage(String message);

   void showInfo(String message);

   void dismissProgress();

   void showErrorDialog(String title, String message);

   void showTitledMessage(String title, String message);

   void showTip(String message);

   boolean isActive();
}
