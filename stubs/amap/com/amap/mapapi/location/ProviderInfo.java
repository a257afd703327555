/* Stand-in for the AMap 2D map SDK's provider description: a provider name checked against a
 * Criteria through Android's LocationManager.
 */
package com.amap.mapapi.location;

import android.location.Criteria;
import android.location.LocationManager;
import android.location.LocationProvider;

final class ProviderInfo {
	private LocationManager locationManager;
	private String name;

	static ProviderInfo create(LocationManager locationManager, String name) {
		ProviderInfo info = new ProviderInfo();
		info.locationManager = locationManager;
		info.name = name;
		return info;
	}

	/** False for a provider that Android does not know. */
	boolean meetsCriteria(Criteria criteria) {
		LocationProvider provider = locationManager.getProvider(name);
		return provider != null && provider.meetsCriteria(criteria);
	}
}
