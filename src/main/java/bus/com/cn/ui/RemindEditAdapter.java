/*
 * List adapter for RemindSetting's edit mode. Each row shows the station, the line and start->end
 * of one AlertItem from the owner's items list. It also shows a delete button bound to a
 * RemoveClickListener for that row's position.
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


public final class RemindEditAdapter extends BaseAdapter{

	final RemindSetting owner;
    private LayoutInflater mInflater;

    public RemindEditAdapter(RemindSetting stationsActivity, Context context)
    {
    	super();
    	owner = stationsActivity;
        mInflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        // The count follows the owner's live list, so the adapter must be notified after an item
        // is removed from it.
        return owner.items.size();
    }

    public final Object getItem(int position)
    {
        return null;
    }

    public final long getItemId(int position)
    {
        return 0L;
    }
 
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
		final ViewHolder holder;
		// A new row is inflated only when no recycled view is given; its looked-up views are
		// cached in a ViewHolder stored as the view's tag.
		if (view == null) {
			holder = new ViewHolder(owner);
			view = mInflater.inflate(R.layout.listitemedit2, null);
			holder.titleText = (TextView) view.findViewById(R.id.stationValue1);
			holder.subtitleText = (TextView) view.findViewById(R.id.stationDsc);
			holder.routeText = (TextView) view.findViewById(2131231352);
			holder.deleteButton = (Button) view
					.findViewById(2131231353);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.titleText.setText(owner.items.get(position).station);
		holder.subtitleText.setText(owner.items.get(position).line);
		holder.routeText.setText(owner.items.get(position).start + "->" + owner.items.get(position).end);
		// A fresh listener is set on every bind because a recycled row may now show a different
		// position.
		holder.deleteButton.setOnClickListener(new RemoveClickListener(this,
				position));

		return view;
    }
    
}
