/*
 * Stores a latitude and longitude as integer microdegrees and exposes them through the
 * CoordinateSource getters.
 */
package xxt.com.cn.route;

import xxt.com.cn.map.CoordinateSource;

/**
 * 地理坐标点
 */
public final class LatLng implements CoordinateSource {
    private int latitude;  // 纬度（微度）
    private int longitude;  // 经度（微度）

    // 使用double输入，内部转微度
    public LatLng(double latitude, double longitude) {
        // Scaling by 1E6 and casting truncates toward zero: 39.9087654 becomes 39908765, and
        // -0.0000015 becomes -1.
        this.latitude = (int) (latitude * 1E6);
        this.longitude = (int) (longitude * 1E6);
    }

    @Override public final int getLatE6() { return latitude; }
    @Override public final int getLngE6() { return longitude; }

    @Override
    public final String toString() {
        return "Latitude：" + latitude + " Longitude：" + longitude;
    }
}
