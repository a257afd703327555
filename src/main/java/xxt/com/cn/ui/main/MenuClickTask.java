/*
 * Dispatches a main-menu tap: when run, it reads the view id MainPage stored in clickedId and
 * opens the matching activity. It keeps no state of its own, so it must run after clickedId is
 * set. enterMenu and itemClick both store the id first and then post this task with a 100 ms
 * delay, which lets the tile's fade animation start before the new screen opens.
 */
package xxt.com.cn.ui.main;

import bus.com.cn.ui.WeatherActivity;
import xci.com.cn.ui.support.TrafficService;
import xxt.com.cn.R;
import com.cn.ui.bus.TabMainBus;
import xxt.com.cn.ui.favorite.Favorites;
import xxt.com.cn.ui.news.NewsTitle;
import xxt.com.cn.ui.passenger.Passenger;
import xxt.com.cn.ui.setting.AboutUs;
import xxt.com.cn.ui.setting.PersonalSetting;
import xxt.com.cn.ui.taxi.Taxi;
import com.cn.ui.traffic.Traffic;
import xxt.com.cn.ui.travel.Travel;
import app.com.cn.ui.subway.Subway;
import com.cn.ui.park.Parking;
import xxt.com.cn.ui.airport.Airport;
import xxt.com.cn.ui.railway.Railway;
import xxt.com.cn.ui.driving.DriveEdu;
import xxt.com.cn.ui.login.UserManager;

final class MenuClickTask implements Runnable {

	final MainPage page;
	
	MenuClickTask(MainPage page) {
		this.page = page;
	}

	@Override
	public final void run() {

		// Any id not listed here, including a zero clickedId, opens nothing.
		switch (this.page.clickedId) {
		case R.id.menu_weather:
			this.page.openActivity(WeatherActivity.class);
			break;
		case R.id.menu_bus:
			this.page.openActivity(TabMainBus.class);
			break;
		case R.id.menu_traffic:
			this.page.openActivity(Traffic.class);
			break;
		case R.id.menu_news:
			this.page.openActivity(NewsTitle.class);
			break;
		case R.id.menu_service:
			this.page.openActivity(TrafficService.class);
			break;
		case R.id.menu_favorite:
			this.page.openActivity(Favorites.class);
			break;
		case R.id.menu_aboutme:
			this.page.openActivity(AboutUs.class);
			break;
		// Despite the id name, this tile opens PersonalSetting.
		case R.id.menu_pedometer:
			this.page.openActivity(PersonalSetting.class);
			break;
		case R.id.menu_passenger:
			this.page.openActivity(Passenger.class);
			break;
		case R.id.menu_taxi:
			this.page.openActivity(Taxi.class);
			break;
		case R.id.menu_travel:
			this.page.openActivity(Travel.class);
			break;
		case R.id.menu_subway:
			this.page.openActivity(Subway.class);
			break;
		case R.id.menu_parking:
			this.page.openActivity(Parking.class);
			break;
		case R.id.menu_airport:
			this.page.openActivity(Airport.class);
			break;
		case R.id.menu_railway:
			this.page.openActivity(Railway.class);
			break;
		case R.id.menu_driving:
			this.page.openActivity(DriveEdu.class);
			break;
		// This is the last case, so it needs no break; a case added below it must add one here.
		case R.id.menu_account:
			this.page.openActivity(UserManager.class);
		}
	}
}
