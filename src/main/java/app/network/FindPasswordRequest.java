/*
 * Sends a password-recovery request that adds no parameters of its own and exposes the integer
 * reply through getResultCode; execute starts the requester under a progress dialog or on a new
 * thread.
 */
package app.network;

import xxt.com.cn.basic.DialogHost;

public final class FindPasswordRequest
    extends BaseRequest {

  private int resultCode;

  public FindPasswordRequest(DialogHost dialogHost) {
    super(dialogHost);
    this.startRequest("findPassword");
  }

  public final int getResultCode() {
    return this.resultCode;
  }

  /**
   * Expects the body to be only an integer; any other text throws NumberFormatException.
   */
  @Override
  final void parseResult(String jsonString) {

    // 取得结果码
    this.resultCode = Integer.valueOf(jsonString);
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
