package xxt.com.cn.basic.gps;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.ui.Logger;

/**
 * Updates the owner's last point and persists it on every fix.
 */
final class GpsListener implements LocationListener {
	final GpsLocator owner;

	GpsListener(GpsLocator paramGpsLocator) {
		this.owner = paramGpsLocator;
	}

	@Override
	public final void onLocationChanged(Location paramLocation) {
		// Truncates to microdegrees. For example, 34.2656379 becomes 34265637.
		int latitudeE6 = (int) (1000000.0D * paramLocation.getLatitude());
		int longitudeE6 = (int) (1000000.0D * paramLocation.getLongitude());
		this.owner.lastPoint = new NgeoPoint(latitudeE6, longitudeE6);
		this.owner.lastFixTime = System.currentTimeMillis();
		Logger localLogger = this.owner.logger;
		String str = "GPS gps 位置已更新：" + latitudeE6 + " | " + longitudeE6;
		localLogger.log(str);
		// remember the latest fix so the next start can use it
		NgeoPoint localNgeoPoint = GpsLocator.getLastPoint();
		int savedLatitude = localNgeoPoint.getLatitudeE6();
		int savedLongitude = localNgeoPoint.getLongitudeE6();
		// Stored in the "lat;lon" form that the GpsLocator constructor parses.
		Prefs.putString("esurfingcom.cn.basic.LastGps", savedLatitude + ";" + savedLongitude);
		if (this.owner.callback != null) {
			LocationCallback locationCallback = this.owner.callback;
			NgeoPoint lastGeoPoint = new NgeoPoint(savedLatitude, savedLongitude);
		}
	}

	@Override
	public final void onProviderDisabled(String paramString) {
		Logger localLogger = this.owner.logger;
		String str = "GPS定位模块(onProviderDisabled)：" + paramString;
		localLogger.log(str);
	}

	@Override
	public final void onProviderEnabled(String paramString) {
		Logger localLogger = this.owner.logger;
		String str = "GPS定位模块(onProviderEnabled)：" + paramString;
		localLogger.log(str);
	}

	@Override
	public final void onStatusChanged(String paramString, int paramInt,
			Bundle paramBundle) {
		this.owner.logger.log("GPS onStatusChanged >>> " + paramString + " | "
				+ paramInt);
	}
}
