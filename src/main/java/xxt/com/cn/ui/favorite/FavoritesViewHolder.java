/*
 * Caches the four child views of a favorites row so recycled rows skip repeated findViewById
 * lookups.
 */
package xxt.com.cn.ui.favorite;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FavoritesViewHolder {

    public Button actionButton;
    public ImageView icon;
    public TextView subtitleView;
    public TextView titleView;

    FavoritesViewHolder() {
    }
}
