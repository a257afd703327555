/*
 * When the result drawer opens, the drawer handle button switches to its open-state image, keeping
 * it in step with the drawer.
 */
package xxt.com.cn.ui.taxi;

import android.widget.SlidingDrawer;

import xxt.com.cn.R;

final class DrawerOpenedListener implements
		SlidingDrawer.OnDrawerOpenListener {
	final Taxi taxi;

	DrawerOpenedListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onDrawerOpened() {
		taxi.drawerButton
				.setBackgroundResource(R.drawable.webnavi_drawer_open);
	}
}
