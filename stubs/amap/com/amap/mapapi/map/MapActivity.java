/* Stand-in for the AMap 2D map SDK's MapActivity, the base of activities that hold a MapView.
 */
package com.amap.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
