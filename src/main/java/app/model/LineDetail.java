/*
 * Holds one line's descriptive record: counts, a ratio, size and level numbers, text fields, a
 * TransitLine reference, and five raw lists that each start as an empty ArrayList. The setters
 * store whatever reference they are given, so a list passed to setStations or setLines stays
 * shared with the caller. getStations hands back that same stored list, so changes made through it
 * change this object. clearEmptyLists walks all five lists, so it relies on none of them having
 * been set to null.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class LineDetail {
    private String name;
    private String code;
    private int count;
    private float ratio;
    private int width;
    private int height;
    private int level; // 级别
    private String title;
    private String remark; // 备注
    private TransitLine line; // 交通线路
    /**
     * Starts non-null, so getStations and clearEmptyLists work before any setter runs.
     */
    private List stations = new ArrayList(); // 站点清单
    private List lines = new ArrayList();
    private List branches = new ArrayList();
    private List exits = new ArrayList();
    private List notes = new ArrayList();

    public final TransitLine getLine() {
        return this.line;
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the list reference; passing null makes the next clearEmptyLists call throw
     * NullPointerException.
     */
    public final void setStations(List stations) {
        this.stations = stations;
    }

    public final void setLine(TransitLine line) {
        this.line = line;
    }

    public final String getName() {
        return this.name;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setLines(List lines) {
        this.lines = lines;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setBranches(List branches) {
        this.branches = branches;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setExits(List exits) {
        this.exits = exits;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final void setNotes(List notes) {
        this.notes = notes;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getRemark() {
        return this.remark;
    }

    /**
     * Checks the lists in field order; a null list throws NullPointerException at that point, so
     * the lists after it are never visited.
     */
    public final void clearEmptyLists() {
        if (this.stations.isEmpty()) {
            this.stations.clear();
        }
        if (this.lines.isEmpty()) {
            this.lines.clear();
        }
        if (this.branches.isEmpty()) {
            this.branches.clear();
        }
        if (this.exits.isEmpty()) {
            this.exits.clear();
        }
        if (this.notes.isEmpty()) {
            this.notes.clear();
        }
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object.
     */
    public final List getStations() {
        return this.stations;
    }
}
