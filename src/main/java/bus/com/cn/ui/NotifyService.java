/*
 * Background service that hosts the arrival-reminder check. onCreate gets the notification manager
 * and its channel, opens an alert store, starts a handler on its own HandlerThread and schedules a
 * RemindChecker. The checker reads and writes this service's package-visible fields, then reposts
 * itself on the same handler. onDestroy cancels the pending check, quits the worker looper and
 * closes the store.
 */
package bus.com.cn.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.util.List;

import xxt.com.cn.basic.cache.ArriveAlertDao;
import app.network.ServerRequest;

public class NotifyService extends Service
{
	Handler handler = null;
	Runnable checkTask;
	ServerRequest   remindData;
	List<AlertItem> stations;
	ArriveAlertDao     stationStore;
	NotificationManager notificationManager;
	
    /**
     * Returning null means clients can start this service but cannot bind to it.
     */
    public IBinder onBind(Intent intent)
    {
    	
        return null;
    }
    
    public void onCreate()
    {
        super.onCreate();
        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later drop a notification whose channel does not exist.
        if (Build.VERSION.SDK_INT >= 26)
            notificationManager.createNotificationChannel(new NotificationChannel("remind", "到站提醒", NotificationManager.IMPORTANCE_DEFAULT));
        stationStore = new ArriveAlertDao(this);
        // The checks make network requests, so they run on a worker thread's looper.
        HandlerThread thread = new HandlerThread("RemindChecker");
        thread.start();
        handler = new Handler(thread.getLooper());
        checkTask = new RemindChecker(this);
        // The first check runs one second after creation; RemindChecker sets the later interval
        // itself.
        handler.postDelayed(checkTask, 1000);
    }

    
    public void onDestroy()
    {
    	super.onDestroy();
    	// The pending check is removed before the looper quits, so no queued run fires against a
    	// closed store.
    	handler.removeCallbacks(checkTask);
    	handler.getLooper().quit();
		if (stationStore != null) {
			stationStore.close();
			stationStore = null;
		}
    }    
    
    public void onStart( Intent intent, int startId )
    {
        super.onStart( intent, startId );
		// onDestroy nulls the store after closing it, so it is reopened here if needed.
		if(stationStore==null)
			stationStore=new ArriveAlertDao(this);
    }


}
