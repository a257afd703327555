package xxt.com.cn.basic;

/**
 * Receives a picked address, with its coordinates as the strings x and y.
 */
public interface MapPickListener {
   void onAddressSelected(String name, String address, String x, String y);
}
