/*
 * Callback that receives a point the user picked on the map.
 */
package xxt.com.cn.basic;

import xxt.com.cn.map.NgeoPoint;

public interface OnPointSelectedListener {
   void onPointSelected(NgeoPoint point);
}
