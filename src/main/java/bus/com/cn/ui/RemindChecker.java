/*
 * Periodic task, run on NotifyService's worker looper, that loads all stored alerts and sends the
 * keys of the active ones to the BusRemind endpoint. When a watched bus is within its configured
 * stop count, it raises a notification. It reads and writes fields of the owning service (store,
 * stations, remindData, handler, notificationManager) and reschedules itself through the service's
 * handler.
 */
package bus.com.cn.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import java.util.HashMap;

import xxt.com.cn.basic.cache.ArriveAlertDao;
import app.network.BaseRequest;
import app.network.KeyExchanger;
import app.network.ServerRequest;
import xxt.com.cn.R;
import xxt.com.cn.ui.AppMain;

final class RemindChecker implements Runnable
{
	final NotifyService service;
		
    RemindChecker(NotifyService service1)
    {
        service = service1;
    }

    public final void run()
    {
    	if(service.stationStore==null)
    		service.stationStore=new ArriveAlertDao(service);
    	// If getAll returns null, the request and notification are skipped, but the task is still
    	// rescheduled below.
    	service.stations = service.stationStore.getAll();
    	if(service.stations!=null){
    	    	// Builds a comma-separated list of the keys of active alerts (status != 0).
    	    	String alertKeys = new String();
				// Example: alerts A (status 1), B (status 0) and C (status 2) give the key list
				// "A,C"; with no active alerts the list stays empty.
				for (int i =0 ;i<service.stations.size();i++)
				{
					AlertItem stationInfo = service.stations.get(i);
					if(stationInfo != null&& stationInfo.status != 0)
					{
						if(alertKeys.length() > 0)
							{
							alertKeys = alertKeys + ",";
							}
						alertKeys = alertKeys+ stationInfo.key;
					}
				}
					
				// fetch a session key first if none is present yet
				try{
					// A failed key exchange is only printed, and the request below is sent anyway.
					byte[] bKey = AppMain.getDesKey();
					System.out.println("[Service-Key]" + bKey);
					if(bKey == null || bKey.length ==0  ){
						KeyExchanger ke = new KeyExchanger(); 
						ke.exchangeKeys();
						bKey = AppMain.getDesKey();
						System.out.println("[Service-Key]" + bKey);
						}
					}
					catch(Exception e){e.printStackTrace();}

					service.remindData = new ServerRequest(BaseRequest.getBaseUrl() + "BusRemind", alertKeys);

					// The results map each alert key to the number of stops still left; keys
					// missing from the map are skipped.
					HashMap stopsLeft = service.remindData.getResults();
					String message = new String();
					String title = new String();
					int tick = 0;
					for (int i =0 ;i<service.stations.size();i++)
					{
						AlertItem stationInfo = service.stations.get(i);
						if(stationInfo != null&& stationInfo.status != 0)
						{
						if(stopsLeft.containsKey(stationInfo.key))
							{
							int stops = Integer.parseInt(stopsLeft.get(stationInfo.key).toString());
							int threshold = stationInfo.count;
							// Example: with count 3, a value of 2 notifies, while 0 or 4 do not.
							// If several alerts match, message and title keep the last one, and
							// tick counts them all.
							if(stops <= threshold  && stops >0)
								{
									message="还有【"+stops + "】站到达" + stationInfo.station + "\r\n";
									title=stationInfo.line + "开往" + stationInfo.end +"方向";
									tick++;
								}							
							}
						}
					}
					
					if(tick>0 ){
						Intent	intent = new Intent(service, RemindSetting.class);
			        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        	PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			    		
			    		Notification notification = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(service, "remind").build() : new Notification();
			    		notification.icon = R.drawable.logo;
			    		notification.tickerText = message;
			    		notification.defaults = Notification.DEFAULT_ALL;

			    		notification.setLatestEventInfo(service, title, message, contentIntent);
			    		
			    		// The fixed id 0 makes each new reminder replace the previous one instead
			    		// of stacking.
			    		service.notificationManager.notify(0, notification);
					}
    	}
	        // Reschedules the same task 60000 ms (one minute) later on the worker handler.
	        service.handler.postDelayed(service.checkTask, 1*60*1000);
    	}
    
}
