/*
 * Registers itself with the manager at a fixed 10-second, 5-metre rate and forwards every callback
 * to one delegate. Each request call replaces that delegate, so only the most recently passed
 * listener receives events.
 */
package com.amap.mapapi.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.List;

public final class LocationRelay implements android.location.LocationListener
{
    private LocationProviderManager manager;
    private LocationListener delegate;
    
    public LocationRelay(LocationProviderManager manager)
    {
        this.manager = manager;
    }
    
    /**
     * Requests only "gps" and "network" from the manager's provider list. Returns true if at least
     * one of them was requested.
     */
    public final boolean requestSystemProviders(LocationListener listener)
    {
        boolean requested = false;
        delegate = listener;
        List<String> providers = manager.getProviders();
        for (String provider : providers)
        {
            if ((!"gps".equals(provider)) && (!"network".equals(provider)))
                continue;
            
            manager.requestUpdates(provider, 10000L, 5F, this);
            requested = true;
        }
        
        return requested;
    }
    
    /**
     * Only "lbs" is requested. Any other name returns false, although the delegate has already
     * been replaced.
     */
    public final boolean requestProvider(LocationListener listener, String provider)
    {
        boolean requested = false;
        delegate = listener;
        
        if ("lbs".equals(provider))
        {
            manager.requestUpdates(provider, 10000L, 5F, this);
            requested = true;
        }
        
        return requested;
    }

    /**
     * With no delegate set, the event is dropped; the same holds for each callback below.
     */
    public final void onLocationChanged(Location location)
    {
        if (delegate != null)
            delegate.onLocationChanged(location);
    }

    public final void onProviderDisabled(String provider)
    {
        if (delegate != null)
            delegate.onProviderDisabled(provider);
    }

    public final void onProviderEnabled(String provider)
    {
        if (delegate != null)
            delegate.onProviderEnabled(provider);
    }

    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
        if (delegate != null)
            delegate.onStatusChanged(provider, status, extras);
    }
}
