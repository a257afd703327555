/*
 * Submits a password change: setNewPassword queues the new password on the requester, and execute
 * stores the callback and starts the requester, either behind a progress dialog or on a plain
 * thread. parseResult keeps the numeric reply as the result code.
 */
package app.network;

import xxt.com.cn.basic.DialogHost;

public final class ChangePasswordRequest
    extends BaseRequest {

  private int resultCode;

  public ChangePasswordRequest(DialogHost dialogHost) {
    super(dialogHost);
    this.startRequest("changePassword");
  }

  public final int getResultCode() {
    return this.resultCode;
  }

  /**
   * The whole response body must be a bare integer; any other text, even with surrounding spaces,
   * makes Integer.valueOf throw NumberFormatException.
   */
  @Override
  final void parseResult(String jsonString) {

    // 取得结果码
    this.resultCode = Integer.valueOf(jsonString);
  }

  public final void setNewPassword(String newPwd) {
    // The password goes through putEncodedParam rather than addParam.
    requester.putEncodedParam("newpwd", newPwd);
  }

  public final void execute(ResultCallback callback) {

    this.callback = callback;
    this.busy = true;

    // 显示对话框
    if (this.showDialog) {
      String message = "正在提交请求，请稍等...";

      this.ui.showDialog(message, this.requester);
    }
    else {
      new Thread(this.requester).start();
    }
  }
}
