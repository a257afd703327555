package com.amap.mapapi.map;

import android.app.Activity;

/**
 * Stand-in for the AMap 2D map SDK's MapActivity, the base of activities that hold a MapView.
 */
public class MapActivity extends Activity {
}
