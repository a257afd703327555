/*
 * Declares an empty interface, the type of GpsLocator's callback field.
 */
package xxt.com.cn.basic.gps;

public abstract interface LocationCallback {
}
