package xxt.com.cn.route;

/**
 * 站点信息模型
 */
public final class StationInfo {
    /**
     * Several fields here have only a setter and no getter, so values written to them can't be
     * read back through this class.
     */
    private String remark;
    private String arriveTime;
    private String departTime;
    private String note;
    private int count;
    private String name;
    private int code;
    private String title;
    private String subtitle;
    private int level;
    private int order;
    private int posX;
    private int posY;
    private int fontX;
    private int fontY;
    private int rank;
    private String lineCode;
    private String lineName;
    private String stationName;
    private String direction;
    private int flag;
    private String extra;

    // Getter/Setter方法
    public final int getCount() { return count; }
    public final void setCount(int count) { this.count = count; }

    public final void setNote(String note) { this.note = note; }

    public final String getDepartTime() { return departTime; }
    public final void setDepartTime(String departTime) { this.departTime = departTime; }

    public final void setArriveTime(String arriveTime) { this.arriveTime = arriveTime; }

    public final String getLineName() { return lineName; }
    public final void setLineName(String lineName) { this.lineName = lineName; }

    public final void setRemark(String remark) { this.remark = remark; }

    public final String getSubtitle() { return subtitle; }
    public final void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public final String getTitle() { return title; }
    public final void setTitle(String title) { this.title = title; }

    public final int getCode() { return code; }
    public final void setCode(int code) { this.code = code; }

    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }

    /**
     * order, level, posX, posY, fontX, fontY, rank and flag are write-only from outside this
     * class.
     */
    public final void setOrder(int order) { this.order = order; }

    public final void setLevel(int level) { this.level = level; }

    public final void setPosX(int posX) { this.posX = posX; }

    public final void setPosY(int posY) { this.posY = posY; }

    public final void setFontX(int fontX) { this.fontX = fontX; }

    public final void setFontY(int fontY) { this.fontY = fontY; }

    public final void setRank(int rank) { this.rank = rank; }

    public final String getStationName() { return stationName; }
    public final void setStationName(String stationName) { this.stationName = stationName; }

    public final String getDirection() { return direction; }
    public final void setDirection(String direction) { this.direction = direction; }

    public final void setFlag(int flag) { this.flag = flag; }

    public final void setExtra(String extra) { this.extra = extra; }

    public final String getLineCode() { return lineCode; }
    public final void setLineCode(String lineCode) { this.lineCode = lineCode; }
}
