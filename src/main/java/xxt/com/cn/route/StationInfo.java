/*
 * Holds a flat set of line attributes as set from outside: a name, id and key, section and station
 * text, first and last times, start and end stop names, fares and counts as ints, a subway flag
 * and map coordinates as a string. Every setter stores its argument as given, and nothing here
 * parses the string fields or checks the numbers.
 */
package xxt.com.cn.route;

/**
 * 站点信息模型
 */
public final class StationInfo {
    private String lineSects;
    private String lastTime;
    private String lineName;
    /**
     * firstTime and lastTime are kept as raw strings, so neither their format nor their order is
     * checked.
     */
    private String firstTime;
    /**
     * Int fields start at 0, so a field that was never set reads the same as one set to 0.
     */
    private int lineLength;
    private String corporationInfo;
    private int ticketPrice;
    /**
     * stationNames is a single string rather than a list, so splitting it is left to the reader.
     */
    private String stationNames;
    private String flagSubway;
    private int interval;
    /**
     * lineDirection, lineType and ticketMode are plain ints with no range check, so any value is
     * accepted.
     */
    private int lineDirection;
    private int averageTime;
    private int lineType;
    private int lineSectCount;
    private int totalPlat;
    private int topFare;
    private String strPlatName;
    private String endPlatName;
    /**
     * mapCoords is stored as one string, with no parsing here.
     */
    private String mapCoords;
    private String lineKey;
    private int ticketMode;
    private String lineId;

    // Getter/Setter方法
    public final int getLineLength() { return lineLength; }
    public final void setLineLength(int lineLength) { this.lineLength = lineLength; }

    public final String getFirstTime() { return firstTime; }
    public final void setFirstTime(String firstTime) { this.firstTime = firstTime; }

    public final String getLineName() { return lineName; }
    public final void setLineName(String lineName) { this.lineName = lineName; }

    public final String getLastTime() { return lastTime; }
    public final void setLastTime(String lastTime) { this.lastTime = lastTime; }

    public final String getEndPlatName() { return endPlatName; }
    public final void setEndPlatName(String endPlatName) { this.endPlatName = endPlatName; }

    public final void setLineSects(String lineSects) { this.lineSects = lineSects; }

    public final String getFlagSubway() { return flagSubway; }
    public final void setFlagSubway(String flagSubway) { this.flagSubway = flagSubway; }

    public final String getStationNames() { return stationNames; }
    public final void setStationNames(String stationNames) { this.stationNames = stationNames; }

    public final int getTicketPrice() { return ticketPrice; }
    public final void setTicketPrice(int ticketPrice) { this.ticketPrice = ticketPrice; }

    public final String getCorporationInfo() { return corporationInfo; }
    public final void setCorporationInfo(String corporationInfo) { this.corporationInfo = corporationInfo; }

    /**
     * lineDirection, interval, averageTime, lineSectCount, totalPlat, topFare and ticketMode are
     * write-only from outside this class.
     */
    public final void setLineDirection(int lineDirection) { this.lineDirection = lineDirection; }

    public final void setInterval(int interval) { this.interval = interval; }

    public final void setAverageTime(int averageTime) { this.averageTime = averageTime; }

    public final int getLineType() { return lineType; }
    public final void setLineType(int lineType) { this.lineType = lineType; }

    public final void setLineSectCount(int lineSectCount) { this.lineSectCount = lineSectCount; }

    public final void setTotalPlat(int totalPlat) { this.totalPlat = totalPlat; }

    public final void setTopFare(int topFare) { this.topFare = topFare; }

    public final String getMapCoords() { return mapCoords; }
    public final void setMapCoords(String mapCoords) { this.mapCoords = mapCoords; }

    public final String getLineKey() { return lineKey; }
    public final void setLineKey(String lineKey) { this.lineKey = lineKey; }

    public final void setTicketMode(int ticketMode) { this.ticketMode = ticketMode; }

    public final String getLineId() { return lineId; }
    public final void setLineId(String lineId) { this.lineId = lineId; }

    public final String getStrPlatName() { return strPlatName; }
    public final void setStrPlatName(String strPlatName) { this.strPlatName = strPlatName; }
}
