/*
 * Wraps the system LocationManager and a LocationWorker as a process-wide singleton. The provider
 * name "lbs", and also "gps", are routed to the worker, and any other name goes to the system
 * manager. The worker's daemon thread is started by the first requestUpdates call, not at
 * construction. getProviders and getBestProvider add or prefer "lbs" when CoreUtil reports it
 * available.
 */
package com.amap.mapapi.location;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class LocationProviderManager
{
    private Context context;
    com.amap.mapapi.core.CoreContext helper;
    private static LocationProviderManager instance;
    private LocationManager locationManager;
    private String requestedProvider;
    private LocationWorker worker;
    private ArrayList pendingListeners;
    private Thread workerThread;
    private Hashtable providerCache;
    private boolean paused;
    private long lastUpdateTime;
    private double lastValue;
    private ArrayList history;

    /**
     * Keeps the application context rather than the activity. The worker thread is created here
     * but not yet started.
     */
    private LocationProviderManager(Activity activity)
    {
        locationManager = null;
        worker = null;
        pendingListeners = new ArrayList();
        providerCache = new Hashtable();
        paused = false;
        lastUpdateTime = 0L;
        lastValue = 0.0D;
        history = new ArrayList();
        context = activity.getApplicationContext();
        helper = com.amap.mapapi.core.CoreContext.getInstance(context);
        locationManager = (LocationManager)context.getSystemService("location");
        worker = LocationWorker.create(context.getApplicationContext(), locationManager);
        workerThread = new Thread(worker);
        workerThread.setDaemon(true);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Later calls ignore
     * their activity argument.
     */
    public static synchronized LocationProviderManager getInstance(Activity activity)
    {
        if (instance == null)
            instance = new LocationProviderManager(activity);
        return instance;
    }

    /**
     * Null criteria returns "lbs". Otherwise the "lbs" ProviderInfo is built once and cached, the
     * system's best enabled provider is used when "lbs" fails the criteria, and the system choice
     * also wins whenever CoreUtil reports "lbs" unavailable.
     */
    public final String getBestProvider(Criteria criteria)
    {
        String result = "lbs";
        if (criteria != null)
        {
            ProviderInfo provider;
            if (providerCache.containsKey("lbs"))
                provider = (ProviderInfo)providerCache.get("lbs");
            else
            {
                provider = ProviderInfo.create(locationManager, "lbs");
                providerCache.put("lbs", provider);
            }
            String bestProvider = null;
            if (!provider.meetsCriteria(criteria))
                bestProvider = locationManager.getBestProvider(criteria, true);
            else
                bestProvider = "lbs";
            if (!com.amap.mapapi.core.CoreUtil.isLbsAvailable(context))
                bestProvider = locationManager.getBestProvider(criteria, true);
            result = bestProvider;
        }
        return result;
    }

    /**
     * The system's enabled providers, with "lbs" appended when CoreUtil reports it available. A
     * null or empty system list is replaced by a new list first.
     */
    public final List getProviders()
    {
        List providers = locationManager.getProviders(true);
        boolean isLbsAvailable = true;
        if ("lbs".equals("lbs"))
            isLbsAvailable = com.amap.mapapi.core.CoreUtil.isLbsAvailable(context);
        else
            isLbsAvailable = locationManager.isProviderEnabled("lbs");
        if (isLbsAvailable)
        {
            if (providers == null || providers.size() == 0)
                providers = new ArrayList();
            providers.add("lbs");
        }
        return providers;
    }

    /**
     * Removes the listener from both the worker and the system manager, since requestUpdates may
     * have registered it with either. A null listener does nothing.
     */
    public final void removeListener(LocationListener listener)
    {
        if (listener != null)
        {
            if (worker != null)
                worker.removeListener(listener);
            locationManager.removeUpdates(listener);
        }
    }

    /**
     * Starting the thread here means constructing the manager does no background work. Both "lbs"
     * and "gps" go to the worker; every other provider name is passed straight to the system
     * manager.
     */
    public final void requestUpdates(String provider, long minTime, float minDistance, LocationListener listener)
    {
        if (workerThread != null && !workerThread.isAlive())
            workerThread.start();
        requestedProvider = provider;
        if ("lbs".equals(provider))
            worker.requestUpdates(minTime, minDistance, listener);
        else if ("gps".equals(provider))
            worker.requestUpdates(minTime, minDistance, listener);
        else
            locationManager.requestLocationUpdates(provider, minTime, minDistance, listener);
    }
}
