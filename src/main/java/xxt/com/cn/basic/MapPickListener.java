/*
 * Callback for a picked place: name, address, x and y as strings.
 */
package xxt.com.cn.basic;

public interface MapPickListener {
   void onPointPicked(String name, String address, String x, String y);
}
