/*
 * Handles the LocationWorker's messages on the thread whose Looper the handler was built on. A
 * location message sends one fix to every registered listener. A removal message drops matching
 * entries and unregisters the worker's system listener once no entries remain.
 */
package com.amap.mapapi.location;

import android.location.LocationListener;
import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

final class MessageHandler extends Handler {
   final LocationWorker worker;

   MessageHandler(LocationWorker worker) {
      super();
      this.worker = worker;
   }

   public final void handleMessage(Message msg) {
      if(msg.what == LocationWorker.MSG_LOCATION_CHANGED) {
         // msg.obj must be a ListenerEntry. Its lastLocation goes to every registered listener,
         // not only to that entry's own listener.
         Iterator iterator = this.worker.listeners.iterator();

         while(iterator.hasNext()) {
            ((ListenerEntry)iterator.next()).listener.onLocationChanged(((ListenerEntry)msg.obj).lastLocation);
         }
      } else if(msg.what == LocationWorker.MSG_IGNORED) {
         ;
      } else if(msg.what == LocationWorker.MSG_REMOVE_LISTENER) {
         // msg.obj must be the LocationListener to remove; entries are matched by equals on their
         // listener.
         LocationListener listener = (LocationListener)msg.obj;
         int size = this.worker.listeners.size();

         for(int index = 0; index < size; ++index) {
            ListenerEntry entry = (ListenerEntry)this.worker.listeners.get(index);
            if(listener.equals(entry.listener)) {
               this.worker.listeners.remove(entry);
               --size;
            }
         }

         // With no listeners left, the worker's system listener is unregistered so the system
         // stops delivering updates.
         if(this.worker.locationManager != null && this.worker.listeners.size() == 0) {
            this.worker.locationManager.removeUpdates(this.worker.systemListener);
            return;
         }
      }

   }
}
