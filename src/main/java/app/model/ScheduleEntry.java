/*
 * Holds a start, an end and a period as unparsed strings; the setters store them as given, so any
 * time format or start-before-end order is up to the caller.
 */
package app.model;

public final class ScheduleEntry {
    private String start;  // 开始时间
    private String end;  // 结束时间
    private String period;

    public final String getEnd() {
        return this.end;
    }
    public final void setStart(String start) {
        this.start = start;
    }
    public final void setEnd(String end) {
        this.end = end;
    }

    public final String getStart() {
        return this.start;
    }

    public final String getPeriod() {
        return this.period;
    }

    public final void setPeriod(String period) {
        this.period = period;
    }
}
