/*
 * Starts the app through AppStartTest, taps each main-page menu entry in turn, and checks that the
 * intent each tap sends resolves against the manifest and builds the expected activity class. The
 * entry that yields a TabActivity is kept. Its three tabs are then clicked, and each is checked
 * against the activity that the tab host's LocalActivityManager reports as current. That last
 * check depends on the RealTabs shadows, which let a tab start its activity.
 */
package xxt.com.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;

import xxt.com.cn.R;

/** Every main-page menu entry opens its screen, created from the very intent that the app sends. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void everyMenuEntryOpensItsScreen() throws Exception {
		// Index 1 of the list AppStartTest.start returns is the main page; MainPageTest reads
		// index 2 as the disclaimer opened on top of it.
		Activity main = AppStartTest.start().get(1);
		// Each row pairs a menu view id with the activity class its tap must open; all taps go to
		// the same main page, so each tap's started intent is consumed before the next tap.
		Object[][] entries = { { R.id.menu_weather, bus.com.cn.ui.WeatherActivity.class },
				{ R.id.menu_bus, com.cn.ui.bus.TabMainBus.class }, { R.id.menu_traffic, com.cn.ui.traffic.Traffic.class },
				{ R.id.menu_news, xxt.com.cn.ui.news.NewsTitle.class },
				{ R.id.menu_service, xci.com.cn.ui.support.TrafficService.class },
				{ R.id.menu_favorite, xxt.com.cn.ui.favorite.Favorites.class },
				{ R.id.menu_aboutme, xxt.com.cn.ui.setting.AboutUs.class },
				{ R.id.menu_pedometer, xxt.com.cn.ui.setting.PersonalSetting.class },
				{ R.id.menu_passenger, xxt.com.cn.ui.passenger.Passenger.class },
				{ R.id.menu_taxi, xxt.com.cn.ui.taxi.Taxi.class }, { R.id.menu_travel, xxt.com.cn.ui.travel.Travel.class },
				{ R.id.menu_subway, app.com.cn.ui.subway.Subway.class }, { R.id.menu_parking, com.cn.ui.park.Parking.class },
				{ R.id.menu_airport, xxt.com.cn.ui.airport.Airport.class },
				{ R.id.menu_railway, xxt.com.cn.ui.railway.Railway.class },
				{ R.id.menu_driving, xxt.com.cn.ui.driving.DriveEdu.class },
				{ R.id.menu_account, xxt.com.cn.ui.login.UserManager.class } };
		// Stays null unless some entry opens a TabActivity; the tab loop below would then throw a
		// NullPointerException, so the bus entry must keep producing one.
		TabActivity bus = null;
		for (Object[] entry : entries) {
			main.findViewById((Integer) entry[0]).performClick();
			Intent sent = AppStartTest.nextStarted(main);
			// resolveActivity returns null when no manifest entry matches the intent, so a screen
			// that is started but not declared fails here.
			assertNotNull("declared in the manifest", main.getPackageManager().resolveActivity(sent, 0));
			// The class is loaded from the intent's component name and the sent intent is passed
			// in, so the screen sees the same extras the app sent; setup runs create, start,
			// resume and visible.
			Activity screen = Robolectric.buildActivity(Class.forName(sent.getComponent().getClassName())
					.asSubclass(Activity.class), sent).setup().get();
			assertEquals(entry[1], screen.getClass());
			if (screen instanceof TabActivity)
				bus = (TabActivity) screen;
			// Prints the screen's visible text as AppStartTest.shown renders it, for reading only;
			// no assertion rests on it.
			System.out.println("== " + screen.getClass().getSimpleName() + ": " + AppStartTest.shown(screen.getWindow().getDecorView()));
		}
		// the bus entry's tabs: line, station and transfer search
		Class<?>[] tabs = { com.cn.ui.bus.BusLine.class, com.cn.ui.bus.BusStation.class, com.cn.ui.bus.BusTravel.class };
		// Tab index i of the bus screen's TabWidget must show tabs[i]; RealTabs.Manager records
		// the activity each click starts as the current one.
		for (int i = 0; i < tabs.length; i++) {
			bus.getTabWidget().getChildTabViewAt(i).performClick();
			assertEquals(tabs[i], bus.getLocalActivityManager().getCurrentActivity().getClass());
		}
	}
}
