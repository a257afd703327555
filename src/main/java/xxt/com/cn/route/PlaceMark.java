/*
 * Holds a named place with a code, an address and a LatLng position, each stored as given with no
 * checks.
 */
package xxt.com.cn.route;

public final class PlaceMark {
    private String name;       // 地点名称
    private LatLng position;   // 地理坐标
    private String address;    // 详细地址
    private String code;        // 地点code

    public final String getName() {
        return this.name;
    }
    public final void setName(String name) {
        this.name = name;
    }

    // 设置地理坐标
    public final void setPosition(LatLng position) {
        // Keeps the caller's LatLng instance; LatLng has no setters, so its values cannot change
        // afterwards.
        this.position = position;
    }
    public final String getCode() { return code; }
    public final void setCode(String code) { this.code = code; }

    // 设置详细地址
    public final void setAddress(String address) {
        this.address = address;
    }
}
