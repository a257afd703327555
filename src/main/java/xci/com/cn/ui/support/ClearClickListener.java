/*
 * Empties FragmentFeedback's content field and restores its hint, which states the 200-character
 * limit.
 */
package xci.com.cn.ui.support;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {

	final FragmentFeedback owner;

	ClearClickListener(FragmentFeedback owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		owner.contentEdit.setText("");
		owner.contentEdit.setHint("请输入您要反馈的内容，最大长度200字");
	}
}
