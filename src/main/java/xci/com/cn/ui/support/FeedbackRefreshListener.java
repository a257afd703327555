package xci.com.cn.ui.support;

import app.network.ResultCallback;

/**
 * Runs when a feedback request ends; the result code becomes the fragment's mode.
 */
final class FeedbackRefreshListener implements ResultCallback {

	final FragmentFeedback owner;

	FeedbackRefreshListener(FragmentFeedback owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		// The result code must be an integer string, or parseInt throws.
		owner.mode = Integer.parseInt(owner.refreshSource.getResponse());
		owner.saveContent();
	}

}
