/*
 * Receives location updates for GpsLocator. It stores each fix in the locator's lastPoint and
 * lastFixTime fields, logs it, and saves it under a preferences key as "latitude;longitude" in
 * millionths of a degree, the form GpsLocator's constructor parses. The other callbacks only log.
 */
package xxt.com.cn.basic.gps;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.map.NgeoPoint;

final class GpsListener implements LocationListener {
	final GpsLocator owner;

	GpsListener(GpsLocator owner) {
		this.owner = owner;
	}

	@Override
	public final void onLocationChanged(Location location) {
		// Degrees are scaled by one million and truncated toward zero, so 34.2656379 becomes
		// 34265637.
		int latitudeE6 = (int) (1000000.0D * location.getLatitude());
		int longitudeE6 = (int) (1000000.0D * location.getLongitude());
		this.owner.lastPoint = new NgeoPoint(latitudeE6, longitudeE6);
		this.owner.lastFixTime = System.currentTimeMillis();
		this.owner.logger.log("GPS gps 位置已更新：" + latitudeE6 + " | " + longitudeE6);
		// remember the latest fix so the next start can use it
		NgeoPoint lastPoint = GpsLocator.getLastPoint();
		int savedLatitude = lastPoint.getLatitudeE6();
		int savedLongitude = lastPoint.getLongitudeE6();
		Prefs.putString("esurfingcom.cn.basic.LastGps", savedLatitude + ";" + savedLongitude);
	}

	@Override
	public final void onProviderDisabled(String provider) {
		this.owner.logger.log("GPS定位模块(onProviderDisabled)：" + provider);
	}

	@Override
	public final void onProviderEnabled(String provider) {
		this.owner.logger.log("GPS定位模块(onProviderEnabled)：" + provider);
	}

	@Override
	public final void onStatusChanged(String provider, int status,
			Bundle extras) {
		this.owner.logger.log("GPS onStatusChanged >>> " + provider + " | "
				+ status);
	}
}
