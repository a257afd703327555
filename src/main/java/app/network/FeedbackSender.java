/*
 * Submits feedback and keeps the reply as raw text: submitFeedback adds the parameters, execute
 * runs requester behind a dialog or on a new thread, and parseResult stores the string.
 */
package app.network;

import xxt.com.cn.basic.DialogHost;

public final class FeedbackSender extends BaseRequest {
	private String response;

	public FeedbackSender(DialogHost ui) {
		super(ui);
		startRequest("feedback");
	}

	public final void submitFeedback(String name, String content,
			String contract) {
		// The name argument travels as the type parameter; it and both free-text fields go through
		// putEncodedParam, while oper uses addParam.
		requester.putEncodedParam("type", name);
		requester.addParam("oper", "user");
		requester.putEncodedParam("content", content);
		requester.putEncodedParam("contract", contract);
	}

	public final void execute(ResultCallback callback) {
		this.callback = callback;
		cancelled = false;
		busy = true;
		if (showDialog) {
			ui.showDialog("正在提交您的反馈，请稍等...", requester);
		} else {
			new Thread(requester).start();
		}
	}

	public final String getResponse() {
		return response;
	}

	@Override
	final void parseResult(String result) {
		response = result;
	}
}
