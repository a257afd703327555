/*
 * Describes one stop on a TransitLine: its name and line number, its order along the line, a
 * display position and font offset, and the start and end times in each direction. The line field
 * points back to the owning TransitLine, but setLine does not add the station to that line's list,
 * so TransitLine.addStation must be called separately to keep both sides in step. toString prints
 * every field on one labelled line, taking only the name from the line.
 */
package app.model;

public final class Station {
    private TransitLine line;// 所属线路
    private String lineNum;  // 线路编号
    private String stationName; // 站点名称
    /**
     * Defaults to 0 until setOrder runs, which cannot be told apart from an explicit order of 0.
     */
    private int order;      // 站点顺序
    /**
     * All four display ints default to 0 until set, and nothing here bounds them, so negative
     * values are kept as given.
     */
    private int posX;    // 显示位置X
    private int posY;    // 显示位置Y
    private int fontX;     // 字体偏移X
    private int fontY;     // 字体偏移Y
    /**
     * The four direction times are kept as raw strings with no format check; a null one prints as
     * "null" in toString.
     */
    private String positiveStartTime;     // 正向开始时间
    private String positiveEndTime;     // 正向结束时间
    private String negativeStartTime;     // 反向开始时间
    private String negativeEndTime;     // 反向结束时间

    public final TransitLine getLine() {
        return this.line;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public final void setLine(TransitLine line) {
        this.line = line;
    }

    public final String getLineNum() {
        return this.lineNum;
    }

    public final void setPosX(int x) {
        this.posX = x;
    }

    public final void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public final String getStationName() {
        return this.stationName;
    }

    public final void setPosY(int y) {
        this.posY = y;
    }

    public final void setPositiveStartTime(String startTime) {
        this.positiveStartTime = startTime;
    }

    public final int getOrder() {
        return this.order;
    }

    public final void setPositiveEndTime(String endTime) {
        this.positiveEndTime = endTime;
    }

    public final void setFontX(int fontX) {
        this.fontX = fontX;
    }

    public final int getPosX() {
        return this.posX;
    }

    public final void setFontY(int fontY) {
        this.fontY = fontY;
    }

    public final void setNegativeStartTime(String startTime) {
        this.negativeStartTime = startTime;
    }

    public final int getPosY() {
        return this.posY;
    }

    public final void setNegativeEndTime(String endTime) {
        this.negativeEndTime = endTime;
    }

    public final int getFontX() {
        return this.fontX;
    }

    public final int getFontY() {
        return this.fontY;
    }

    public final String getPositiveStartTime() {
        return this.positiveStartTime;
    }

    public final String getPositiveEndTime() {
        return this.positiveEndTime;
    }

    public final String getNegativeStartTime() {
        return this.negativeStartTime;
    }

    public final String getNegativeEndTime() {
        return this.negativeEndTime;
    }

    @Override
    public final String toString() {
        // Fields follow declaration order with bracketed labels, so with order 3, posX 120 and
        // posY 45 the output contains " [order]3 [x]120 [y]45".
        StringBuilder sb = new StringBuilder();
        // If this station is also in line's list, printing the line prints this station again,
        // which calls getLineName, not the line's toString, so there is no recursion. A station
        // not yet given a line prints null.
        sb.append("[ownedLine]").append(this.line == null ? null : this.line.getLineName());
        sb.append(" [lineNum]").append(this.lineNum);
        sb.append(" [stationName]").append(this.stationName);
        sb.append(" [order]").append(this.order);
        sb.append(" [x]").append(this.posX);
        sb.append(" [y]").append(this.posY);
        sb.append(" [fontX]").append(this.fontX);
        sb.append(" [fontY]").append(this.fontY);
        sb.append(" [positiveStartTime]").append(this.positiveStartTime);
        sb.append(" [positiveEndTime]").append(this.positiveEndTime);
        sb.append(" [negativeStartTime]").append(this.negativeStartTime);
        sb.append(" [negativeEndTime]").append(this.negativeEndTime);
        return sb.toString();
    }
}
