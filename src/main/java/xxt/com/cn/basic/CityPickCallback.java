/*
 * Callback that receives the name of the city row a user clicked.
 */
package xxt.com.cn.basic;

public interface CityPickCallback {
   void onSelected(String name);
}
