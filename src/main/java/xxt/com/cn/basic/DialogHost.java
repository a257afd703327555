package xxt.com.cn.basic;

/**
 * UI services for alerts, dialogs, toasts, progress and a network check.
 */
public interface DialogHost {
   void showAlert(String title, String message);

   void showAlertWithAction(String title, String message, Runnable action);

   void showDialog(String message, Runnable action);

   void showError(String message);

   void showInfo(String message);

   void showProgress();

   void showTitledInfo(String title, String message);

   void showTitledMessage(String title, String message);

   void showToast(String message);

   boolean isOnline();
}
