/*
 * Describes a line by code, name, colour, level and end stations, and keeps its stations in one
 * list that starts empty. addStation appends to that list and getStations returns the list itself,
 * so callers can read or change it directly. toString prints the scalar fields and then the whole
 * station list, each element through Station.toString.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 交通线路实体类
 */
public final class TransitLine {
    private String lineCode;      // 线路代码
    private String lineName;      // 线路名称
    private String color;          // 线路颜色
    private int level;             // 线路级别
    private String startStation;   // 起点站
    private String endStation;     // 终点站
    private List stations = new ArrayList();

    public final String getLineName() {
        return this.lineName;
    }

    /**
     * Writes the level field, which has no getter and is left out of toString.
     */
    public final void setLineRank(int level) {
        this.level = level;
    }

    public final void setLineName(String lineName) {
        this.lineName = lineName;
    }

    /**
     * Appends with no duplicate or order check, so stations keep insertion order and the same
     * station can appear twice; the station's own line field is not set here.
     */
    public final void addStation(Station station) {
        this.stations.add(station);
    }

    public final String getLineCode() {
        return this.lineCode;
    }

    public final void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public final String getColor() {
        return this.color;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final List getStations() {
        return this.stations;
    }

    public final void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public final String getStartStation() {
        return this.startStation;
    }

    public final void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public final String getEndStation() {
        return this.endStation;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[lineCode]").append(this.lineCode);
        sb.append(" [lineName]").append(this.lineName);
        sb.append(" [coler]").append(this.color);
        sb.append(" [startStation]").append(this.startStation);
        sb.append(" [endStation]").append(this.endStation);
        // The list prints as "[a, b]" using each station's own text, and an empty list gives "[]".
        sb.append(" [stationList]").append(this.stations);
        return sb.toString();
    }
}
