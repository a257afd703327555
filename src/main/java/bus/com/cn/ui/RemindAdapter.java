/*
 * Feeds a list view with the reminders held in RemindSetting.items. Each row shows the item's
 * line, station, count and start->end range, plus a toggle button whose background reflects the
 * item's status. Rows are inflated once, and their child views are cached in a RemindViewHolder
 * kept as the view's tag. Every bind attaches a fresh RemindToggleListener for the row's position.
 */
package bus.com.cn.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import xxt.com.cn.R;

public final class RemindAdapter extends BaseAdapter {
	final RemindSetting setting;
	private LayoutInflater inflater;

	public RemindAdapter(RemindSetting setting, Context context) {
		this.setting = setting;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// Reads the live items list on each call, so the row count follows whatever the list holds
		// when the view redraws.
		return this.setting.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup viewGroup) {
		RemindViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// children are looked up once. A recycled row reuses the holder stored in its tag.
		if (convertView == null) {
			holder = new RemindViewHolder(this.setting);
			convertView = inflater.inflate(R.layout.services_bus_remind_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.services_bus_remind_item_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.services_bus_remind_item_description);
			holder.indexView = (TextView) convertView
					.findViewById(R.id.services_bus_remind_item_station_index);
			holder.rangeView = (TextView) convertView.findViewById(R.id.services_bus_remind_item_range);
			holder.toggleButton = (Button) convertView.findViewById(R.id.services_bus_remind_item_opt);
			convertView.setTag(holder);
		} else {
			holder = (RemindViewHolder) convertView.getTag();
		}

		holder.titleView.setText(setting.items.get(position).line);
		holder.contentView.setText(setting.items.get(position).station);
		holder.indexView.setText(Integer.toString(setting.items.get(position).count));
		holder.rangeView.setText(setting.items.get(position).start + "->" + setting.items.get(position).end);
		// Status 0 shows the notify-on image; any other value shows notify-off.
		if (this.setting.items.get(position).status == 0) {
			holder.toggleButton.setBackgroundResource(R.drawable.services_bus_remind_notify_on);
		} else {
			holder.toggleButton.setBackgroundResource(R.drawable.services_bus_remind_notify_off);
		}

		// Setting the listener on every bind ties a recycled button to the position it now shows,
		// not the row it first displayed.
		holder.toggleButton.setOnClickListener(new RemindToggleListener(this, position));
		return convertView;
	}
}
