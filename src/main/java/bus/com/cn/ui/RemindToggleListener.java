/*
 * When a reminder's row button is tapped, flips its status between 0 and 1, writes the new status
 * to stationStore by the item's key and count, and then asks normalAdapter to redraw.
 */
package bus.com.cn.ui;

import android.view.View;

final class RemindToggleListener implements View.OnClickListener {
	final RemindAdapter adapter;
	private final int position;

	RemindToggleListener(RemindAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		AlertItem item = adapter.setting.items.get(position);
		if (item != null) {
			if (item.status == 0) {
				item.status = 1;
			} else {
				item.status = 0;
			}

			adapter.setting.stationStore.updateStatus(item.key, item.count, item.status);
			adapter.setting.normalAdapter.notifyDataSetChanged();
		}
	}
}
