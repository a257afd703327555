/*
 * Holds the start, end and middle points of a route, with a name for each. The point getters never
 * return null: an unset point is replaced by a LatLng at (0, 0), which is stored so later calls
 * return that same instance.
 */
package xxt.com.cn.route;

/**
 * 路线端点配置
 */
public final class RouteEndpoints {
    private LatLng start; // 起点坐标
    private LatLng end; // 终点坐标
    private LatLng mid; // 中点坐标
    private String startName; // 起点名称
    private String endName; // 终点名称
    private String midName; // 中点名称

    // 获取起点（空值时返回默认值）
    public final LatLng getStart() {
        // Calling setStart(null) brings this default back on the next call, so an unset start
        // cannot be told apart from a real point at (0, 0).
        if (this.start == null) {
            this.start = new LatLng(0.0, 0.0);
        }
        return this.start;
    }

    public final void setStart(LatLng start) { this.start = start; }
    public final String getStartName() { return startName; }
    public final void setStartName(String startName) { this.startName = startName; }

    // 获取终点（空值时返回默认值）
    public final LatLng getEnd() {
        if (this.end == null) {
            this.end = new LatLng(0.0, 0.0);
        }
        return this.end;
    }

    public final void setEnd(LatLng end) { this.end = end; }
    public final String getEndName() { return endName; }
    public final void setEndName(String endName) { this.endName = endName; }

    // 获取中点（空值时返回默认值）
    public final LatLng getMid() {
        if (this.mid == null) {
            this.mid = new LatLng(0.0, 0.0);
        }
        return this.mid;
    }

    public final void setMid(LatLng mid) { this.mid = mid; }
    public final String getMidName() { return midName; }
    public final void setMidName(String midName) { this.midName = midName; }
}
