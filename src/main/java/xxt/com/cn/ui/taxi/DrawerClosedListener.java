/*
 * When the result drawer closes, the drawer handle button switches to its closed-state image,
 * keeping it in step with the drawer.
 */
package xxt.com.cn.ui.taxi;

import android.widget.SlidingDrawer;

import xxt.com.cn.R;

final class DrawerClosedListener implements SlidingDrawer.OnDrawerCloseListener {

	final Taxi taxi;

	DrawerClosedListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onDrawerClosed() {
		taxi.drawerButton
				.setBackgroundResource(R.drawable.webnavi_drawer_close);
	}
}
