/*
 * Reacts to each change of the road editor's text. Empty text shows the saved roads again, other
 * valid text starts a road search on the trimmed text, and illegal or whitespace-only text raises
 * an alert.
 */
package com.cn.ui.traffic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class RoadNameTextWatcher implements TextWatcher {
	final RoadEditActivity owner;

	RoadNameTextWatcher(RoadEditActivity paramRoadEditActivity) {
		owner = paramRoadEditActivity;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		// Text starting with '{' skips every check and leaves the list as it is.
		if (paramCharSequence.toString().startsWith("{"))
			return;
		if (!RoadEditActivity.isLegalInput(paramCharSequence.toString())) {
			owner.progressHelper.showAlert("提示信息",
					"不能输入非法字符，请重新输入");
			return;
		}
		// Empty text shows the collected roads again instead of searching.
		if (paramCharSequence.toString().equals("")) {
			owner.clearButton.setVisibility(View.GONE);
			owner.showResults(RoadEditActivity.loadCollectedRoads());
		} else {
			owner.clearButton.setVisibility(View.VISIBLE);
			// Whitespace-only input keeps the clear button visible but raises an alert instead of
			// searching.
			if (paramCharSequence.toString().trim().equals("")) {
				owner.progressHelper.showAlert("提示信息",
						"请输入道路名称");
				return;
			}
			// Unlike the place watcher, this one does not clear old results before the search
			// starts.
			RoadEditActivity.search(owner, paramCharSequence.toString().trim());
		}

	}
}
