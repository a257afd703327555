/* Stand-in for the AMap 2D map SDK's location worker behind LocationProviderManager: it asks
 * Android's LocationManager for fixes on every enabled provider (its TrackingListener records them)
 * and, on its own thread, hands each new fix to the registered listeners through MessageHandler.
 */
package com.amap.mapapi.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

final class LocationWorker implements Runnable {
	static final int MSG_LOCATION_CHANGED = 1;
	static final int MSG_IGNORED = 2;
	static final int MSG_REMOVE_LISTENER = 3;
	static long lastLocationTime;

	List listeners = new ArrayList();
	LocationManager locationManager;
	LocationListener systemListener = new TrackingListener(this);
	Location lastLocation;
	private Handler handler = new MessageHandler(this);

	static LocationWorker create(Context context, LocationManager locationManager) {
		LocationWorker worker = new LocationWorker();
		worker.locationManager = locationManager;
		return worker;
	}

	/** Checks once a second for a fix newer than the last one handed on. */
	public void run() {
		long handedOn = 0L;
		while (true) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				return;
			}
			if (lastLocation != null && lastLocationTime > handedOn && !listeners.isEmpty()) {
				handedOn = lastLocationTime;
				ListenerEntry entry = (ListenerEntry) listeners.get(0);
				entry.lastLocation = lastLocation;
				entry.lastFixTime = handedOn;
				handler.obtainMessage(MSG_LOCATION_CHANGED, entry).sendToTarget();
			}
		}
	}

	void requestUpdates(long minTime, float minDistance, LocationListener listener) {
		if (listeners.isEmpty()) {
			List providers = locationManager.getProviders(true);
			for (int i = 0; i < providers.size(); i++)
				locationManager.requestLocationUpdates((String) providers.get(i), minTime, minDistance, systemListener);
		}
		listeners.add(new ListenerEntry(minTime, minDistance, listener));
	}

	void removeListener(LocationListener listener) {
		handler.obtainMessage(MSG_REMOVE_LISTENER, listener).sendToTarget();
	}
}
