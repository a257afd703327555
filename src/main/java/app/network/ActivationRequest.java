/*
 * Submits a request to the activation endpoint through the shared BaseRequest flow and stores the
 * server's content, parsed as an integer, for getResultCode after onFinish.
 */
package app.network;

import xxt.com.cn.basic.DialogHost;

public final class ActivationRequest extends BaseRequest {
	private int resultCode;

	public ActivationRequest(DialogHost ui) {
		super(ui);
		startRequest("activation");
	}

	public final int getResultCode() {
		return resultCode;
	}

	@Override
	final void parseResult(String result) {
		resultCode = Integer.valueOf(result);
	}

	public final void submit(ResultCallback callback) {
		this.callback = callback;
		busy = true;
		if (showDialog) {
			ui.showDialog("正在提交请求，请稍等...", requester);
		} else {
			new Thread(requester).start();
		}
	}
}
