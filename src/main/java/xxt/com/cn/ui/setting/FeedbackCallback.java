/*
 * Feeds the sender's response, parsed as an integer, into Feedback.statusCode, then calls
 * onSubmitResult to show the outcome.
 */
package xxt.com.cn.ui.setting;

import app.network.ResultCallback;

final class FeedbackCallback implements ResultCallback {

	final Feedback feedback;

	FeedbackCallback(Feedback feedback) {
		this.feedback = feedback;
	}

	@Override
	public final void onFinish() {
		feedback.statusCode = Integer
				.parseInt(feedback.feedbackSender.getResponse());
		this.feedback.onSubmitResult();
	}
}
