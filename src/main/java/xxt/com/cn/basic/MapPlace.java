/*
 * Plain record of a map place, with text fields and three points that start at NgeoPoint(0, 0).
 */
package xxt.com.cn.basic;

import xxt.com.cn.map.NgeoPoint;

public final class MapPlace {
    public NgeoPoint centerPoint = new NgeoPoint(0, 0);
    public NgeoPoint fromPoint = new NgeoPoint(0, 0);
    public NgeoPoint toPoint = new NgeoPoint(0, 0);
    public String description = "";
    public String title = "";
    public String uid = "";

    public final String toKey() {
        // Unlike toString, this includes centerPoint, and the three point strings are appended
        // with no separator between them.
        return new StringBuilder(String.valueOf(this.uid)).append(";").append(this.title).append(";")
                .append(this.centerPoint.toString()).append(this.fromPoint.toString()).append(this.toPoint.toString()).toString();
    }

    @Override
    public final String toString() {
        // Leaves out description and centerPoint; the point texts come from joinLngLatText with
        // ';' as the separator.
        return new StringBuilder(String.valueOf(this.uid)).append(";")
                .append(this.title).append(";")
                .append(this.fromPoint.joinLngLatText(";")).append(";")
                .append(this.toPoint.joinLngLatText(";")).toString();
    }
}
