/*
 * Holds one registered location listener together with its minimum time and distance, an enabled
 * flag, and its most recent fix and fix time. Equality and hashing look only at the listener, so
 * entries with different thresholds still match when they wrap the same listener.
 */
package com.amap.mapapi.location;

import android.location.Location;
import android.location.LocationListener;

public final class ListenerEntry {
   public boolean enabled = true;
   public long lastFixTime;
   public Location lastLocation = null;
   public long minTime;
   public float minDistance;
   public LocationListener listener;

   public ListenerEntry(long minTime, float minDistance, LocationListener listener) {
      this.minTime = minTime;
      this.minDistance = minDistance;
      this.listener = listener;
   }

   /**
    * Two entries whose listeners are both null count as equal.
    */
   public final boolean equals(Object anObject) {
      if(this == anObject) {
         return true;
      } else if(anObject == null) {
         return false;
      } else if(this.getClass() != anObject.getClass()) {
         return false;
      } else {
         ListenerEntry other = (ListenerEntry)anObject;
         if(this.listener == null) {
            if(other.listener != null) {
               return false;
            }
         } else if(!this.listener.equals(other.listener)) {
            return false;
         }

         return true;
      }
   }

   public final int hashCode() {
      // Kept consistent with equals, so a null listener hashes to 31.
      return 31 + (this.listener == null?0:this.listener.hashCode());
   }
}
