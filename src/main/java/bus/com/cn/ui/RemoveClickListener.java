/*
 * Delete-button handler bound to one row position. It removes that AlertItem from the owner's
 * list, deletes it from the store by key and refreshes the edit adapter.
 */
package bus.com.cn.ui;

import android.view.View;

final class RemoveClickListener implements android.view.View.OnClickListener
{
	final RemindEditAdapter adapter;
    private final int position;

    RemoveClickListener(RemindEditAdapter adapter,int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view)
    {
        AlertItem stationInfo = adapter.owner.items.remove(position);
        if(stationInfo !=null)
        {
    		adapter.owner.stationStore.deleteByKey(stationInfo.key);
    		adapter.owner.deleteAdapter.notifyDataSetChanged();
        }
    }
}
