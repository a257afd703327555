package xci.com.cn.ui.support;

import app.network.ResultCallback;

/**
 * Runs when a feedback request ends; the result code is kept in the fragment's resultCode.
 */
final class FeedbackResultListener implements ResultCallback {

	final FragmentFeedback owner;

	FeedbackResultListener(FragmentFeedback owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		// The result code must be an integer string, or parseInt throws.
		owner.resultCode = Integer.parseInt(owner.feedbackSender.getResponse());
		// saveContent runs only after resultCode is set, and never runs if parsing throws.
		owner.saveContent();
	}

}
