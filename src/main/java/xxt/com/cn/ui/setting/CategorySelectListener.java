/*
 * Keeps Feedback.category in step with the spinner: each selection copies the label at that
 * position from Feedback.categories, so the spinner adapter's order must match that array.
 */
package xxt.com.cn.ui.setting;

import android.view.View;
import android.widget.AdapterView;

final class CategorySelectListener implements AdapterView.OnItemSelectedListener {
	final Feedback feedback;

	CategorySelectListener(Feedback feedback) {
		this.feedback = feedback;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		this.feedback.categorySpinner.setSelection(pos);
		this.feedback.category = this.feedback.categories[pos];
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
