/*
 * Caches one reminder row's child views so RemindAdapter can rebind a recycled row without looking
 * them up again.
 */
package bus.com.cn.ui;

import android.widget.Button;
import android.widget.TextView;

public final class RemindViewHolder {
    public TextView titleView;
    public TextView contentView;
    public TextView indexView;
    public TextView rangeView;
    public Button toggleButton;
    final RemindSetting setting;

    public RemindViewHolder(RemindSetting setting) {
        this.setting = setting;
    }
}
