/*
 * Holds the four views of one edit-list row, so RemindEditAdapter can rebind a recycled row
 * without looking them up again.
 */
package bus.com.cn.ui;

import android.widget.Button;
import android.widget.TextView;

public final class ViewHolder {

	public TextView titleText ;
	public TextView subtitleText ;
	public TextView routeText;
	public Button   deleteButton ;
    final RemindSetting owner;
	public ViewHolder(RemindSetting remindSetting) {
		owner = remindSetting;
	}
}
