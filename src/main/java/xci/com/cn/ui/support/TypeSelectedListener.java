/*
 * Records the spinner's picked entry in FragmentFeedback. The position indexes typeOptions, so
 * position 2 stores the third option as selectedType for the next submit.
 */
package xci.com.cn.ui.support;

import android.view.View;
import android.widget.AdapterView;

final class TypeSelectedListener implements AdapterView.OnItemSelectedListener {

	final FragmentFeedback owner;

	TypeSelectedListener(FragmentFeedback owner) {
		this.owner = owner;
	}

	public final void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		owner.typeSpinner.setSelection(position);
		owner.selectedType = owner.typeOptions[position];
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

}
