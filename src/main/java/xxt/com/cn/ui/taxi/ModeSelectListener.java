/*
 * Handles the way-select dialog. The first option only writes its label into the input box. The
 * second refreshes historyList, lists it in the opened search panel and raises the keyboard.
 */
package xxt.com.cn.ui.taxi;

import xxt.com.cn.ui.FavoriteCallback;

final class ModeSelectListener implements FavoriteCallback {

	final Taxi taxi;

	ModeSelectListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onSelected(String chosenName) {
		// Choices are matched by label text, so any string other than the two options does
		// nothing.
		if (chosenName.equals(Taxi.WAY_OPTIONS[0])) {
			taxi.inputText.setText(chosenName);
		} else if (chosenName.equals(Taxi.WAY_OPTIONS[1])) {
			taxi.loadHistory();
			taxi.queryManager.showResults(taxi.historyList);
			taxi.queryManager.show();
			taxi.showKeyboard(taxi.queryManager.getInputView());
		}
	}
}
