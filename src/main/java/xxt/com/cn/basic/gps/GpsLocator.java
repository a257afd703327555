/*
 * Keeps one instance that holds the latest position. start registers a GpsListener with the AMap
 * LocationProviderManager for the gps and network providers, and stop removes it. getLastPoint
 * returns the newest fix, or before any fix the point saved in preferences or a built-in default.
 * The listener writes lastPoint and lastFixTime directly.
 */
package xxt.com.cn.basic.gps;

import android.app.Activity;
import android.location.LocationListener;

import java.util.Iterator;

import com.amap.mapapi.location.LocationProviderManager;

import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.ui.Logger;

public final class GpsLocator {
	private static GpsLocator instance;
	private int lastLatitude;
	private int lastLongitude;
	NgeoPoint lastPoint;
	long lastFixTime;
	LocationCallback callback;
	Logger logger = new Logger("[GpsGet]");
	private LocationProviderManager locationManager;
	private LocationListener gpsListener = new GpsListener(this);

	static {
		// The instance is built when the class loads, so the saved fix is read then. If Prefs.init
		// has not run yet, getString gives "" and the default stays.
		instance = new GpsLocator();
	}

	private GpsLocator() {
		// default position until a fix has been saved
		this.lastLatitude = 34265637;
		this.lastLongitude = 108953220;
		String saved = Prefs.getString("esurfingcom.cn.basic.LastGps");
		// An empty saved value splits to [""], and Integer.valueOf("") throws
		// NumberFormatException, which leaves the default position.
		String[] parts = saved.split(";");
		try {
			this.lastLatitude = Integer.valueOf(parts[0]).intValue();
			this.lastLongitude = Integer.valueOf(parts[1]).intValue();
			return;
		} catch (NumberFormatException e) {
			// no usable saved fix
		}
	}

	public static void stop() {
		if (instance == null) {
			instance = new GpsLocator();
		}
		if ((instance.locationManager != null)
				&& (instance.gpsListener != null)) {
			instance.locationManager.removeListener(instance.gpsListener);
		}
	}

	public static void start(Activity activity) {
		if (instance == null) {
			instance = new GpsLocator();
		}
		instance.locationManager = LocationProviderManager.getInstance(activity);
		Iterator<String> providers = instance.locationManager.getProviders()
				.iterator();
		while (true) {
			if (!providers.hasNext())
				return;
			String locationProvider = providers.next();
			// Only the gps and network providers are used, and both feed the same listener, so a
			// fix from either one replaces the point.
			if (("gps".equals(locationProvider))
					|| ("network".equals(locationProvider))){
				instance.locationManager.requestUpdates(locationProvider, 10L, 10.0F, instance.gpsListener);
			}
		}
	}

	public static NgeoPoint getLastPoint() {
		if (instance == null) {
			instance = new GpsLocator();
		}
		// The point is built once from the saved or default values and reused until a fix replaces
		// it.
		if (instance.lastPoint == null) {
			instance.lastPoint = new NgeoPoint(
					instance.lastLatitude, instance.lastLongitude);
		}
		return instance.lastPoint;
	}
}
