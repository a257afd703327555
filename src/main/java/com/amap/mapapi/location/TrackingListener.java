/*
 * Records each fix into its owning worker and ignores status and provider callbacks.
 */
package com.amap.mapapi.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class TrackingListener implements LocationListener {
   final LocationWorker owner;

   TrackingListener(LocationWorker owner) {
      this.owner = owner;
   }

   public final void onStatusChanged(String provider, int status, Bundle extras) {
   }

   public final void onProviderEnabled(String provider) {
   }

   public final void onProviderDisabled(String provider) {
   }

   /**
    * The fix is stored on the owner, but the timestamp goes into a static field shared by every
    * worker, measured in wall-clock milliseconds.
    */
   public final void onLocationChanged(Location location) {
      this.owner.lastLocation = location;
      LocationWorker.lastLocationTime = System.currentTimeMillis();
   }
}
