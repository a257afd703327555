package xxt.com.cn.basic;

import android.view.View;

/**
 * [导航]按钮点击监听
 */
final class NavClickListener implements View.OnClickListener {

    final HostActivity host;

    NavClickListener(HostActivity hostActivity) {
        host = hostActivity;
    }

    @Override
    public final void onClick(View v) {
        // Navigates to whatever host.navigationTarget holds at click time, not at listener
        // construction.
        host.startNavigation(host.navigationTarget);
    }
}
