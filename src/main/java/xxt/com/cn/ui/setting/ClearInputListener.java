package xxt.com.cn.ui.setting;

import android.view.View;

/**
 * Clicking the clear button empties the text box and restores its hint.
 */
final class ClearInputListener implements View.OnClickListener {
	final Feedback feedback;

	ClearInputListener(Feedback feedback) {
		this.feedback = feedback;
	}

	@Override
	public final void onClick(View v) {
		this.feedback.contentInput.setText("");
		this.feedback.contentInput.setHint("请输入您要反馈的内容，最大长度200字");
	}
}
