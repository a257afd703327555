package xxt.com.cn.basic;

import android.view.View;

/**
 * [收藏]按钮点击监听
 */
final class NavClickListener implements View.OnClickListener {

    final OverlayLayer host;

    NavClickListener(OverlayLayer host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The popup's store button: offers to save the shown place as a favourite.
        host.showFavoriteDialog(host.context);
    }
}
