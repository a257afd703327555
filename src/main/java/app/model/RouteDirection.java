package app.model;

/**
 * A metro station's row of the station map; only its longitude and latitude can be read back.
 */
public final class RouteDirection {
    private String lineName;  // 线路名称
    private String stationName;  // 站点名称
    private String orderIndex;  // 站点顺序
    private String longitude;  // 经度
    private String latitude;  // 纬度

    public final String getLongitude() {
        return this.longitude;
    }

    public final void setLineName(String name) {
        this.lineName = name;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final void setStationName(String name) {
        this.stationName = name;
    }

    public final void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
