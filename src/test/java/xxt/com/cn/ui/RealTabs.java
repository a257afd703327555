package xxt.com.cn.ui;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

/**
 * Robolectric's own TabActivity and TabHost shadows hand out a TabHost outside the layout and never start a tab's
 * activity. These (named in robolectric.properties) take their place, so the framework's TabActivity and TabHost run,
 * and a tab's activity is created by Robolectric as the host would.
 */
public class RealTabs {
	@Implements(TabActivity.class)
	public static class Activity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(LocalActivityManager.class)
	public static class Manager {
		private android.app.Activity current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			// The lifecycle runs to resume, but not visible, because the returned window is what
			// TabHost shows as the tab's content.
			current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(android.app.Activity.class), intent).create().start().postCreate(null).resume().get();
			return current.getWindow();
		}

		@Implementation
		protected android.app.Activity getCurrentActivity() {
			return current;
		}
	}
}
