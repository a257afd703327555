/*
 * Drives the place editor as its text changes. Empty text reloads the collected places, other
 * valid text starts a search on the trimmed text, and illegal or blank text raises an alert.
 */
package com.cn.ui.traffic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PlaceNameTextWatcher implements TextWatcher {
	final PlaceEditActivity owner;

	PlaceNameTextWatcher(PlaceEditActivity paramPlaceEditActivity) {
		owner = paramPlaceEditActivity;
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
		// Text beginning with '{' is ignored entirely: no validation, no clearing and no search.
		if (paramCharSequence.toString().startsWith("{"))
			return;
		if (!PlaceEditActivity.isLegalInput(paramCharSequence.toString())) {
			owner.progressHelper.showAlert("提示信息",
					"不能输入非法字符，请重新输入");
			return;
		}
		// Old results are cleared only after the text passes validation, so rejected input keeps
		// the previous list.
		PlaceEditActivity.clearResults(owner);
		if (paramCharSequence.toString().equals("")) {
			// The clear button shows only while there is text.
			owner.clearButton.setVisibility(View.GONE);
			owner.loadCollected();

		} else {
			owner.clearButton.setVisibility(View.VISIBLE);
			// Whitespace-only text such as "  " still shows the clear button but raises an alert
			// instead of searching.
			if (paramCharSequence.toString().trim().equals("")) {
				owner.progressHelper.showAlert("提示信息",
						"请输入地点名称");
				return;
			} else {
				// lastKeyword keeps the first raw character. For " ab" that is a space, even
				// though the search uses "ab".
				owner.lastKeyword = String
						.valueOf(paramCharSequence.charAt(0));
				owner.search(paramCharSequence.toString()
						.trim());

				return;
			}
		}
	}
}
