/*
 * Holds one stop's name, code, type name, open and close times, sequence number, size and label,
 * each stored as given.
 */
package xxt.com.cn.route;

/**
 * 站点信息
 */
public final class StopInfo {
    private String stopName; // 站点名称
    private String stopCode; // 站点代码
    private String typeName; // 类型名称
    /**
     * Open and close times are raw strings with no parsing or order check.
     */
    private String openTime; // 开始时间
    private String closeTime; // 结束时间
    /**
     * seq is 0 until setSeq runs, the same as an explicit sequence of 0.
     */
    private int seq; // 站点序号
    /**
     * width and height default to 0 and accept any int, including negatives.
     */
    private int width;
    private int height;
    private String label; // 标签

    public final String getStopName() { return stopName; }
    public final void setStopName(String stopName) { this.stopName = stopName; }

    public final void setSeq(int seq) { this.seq = seq; }

    public final String getOpenTime() { return openTime; }
    public final void setOpenTime(String openTime) { this.openTime = openTime; }

    public final void setWidth(int width) { this.width = width; }

    public final String getCloseTime() { return closeTime; }
    public final void setCloseTime(String closeTime) { this.closeTime = closeTime; }

    public final String getStopCode() { return stopCode; }
    public final void setStopCode(String stopCode) { this.stopCode = stopCode; }

    public final void setHeight(int height) { this.height = height; }

    public final String getLabel() { return label; }
    public final void setLabel(String label) { this.label = label; }

    public final int getSeq() { return seq; }
    public final void setTypeName(String typeName) { this.typeName = typeName; }
}
