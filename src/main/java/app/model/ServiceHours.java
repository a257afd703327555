/*
 * Groups a start and end time with a week start and week end, all as strings with matching getters
 * and setters. Nothing here parses or compares them, so an end earlier than its start is stored
 * without complaint.
 */
package app.model;

public final class ServiceHours {
    private String startTime;
    private String endTime;
    private String weekStart;
    private String weekEnd;

    public final String getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final String getWeekStart() {
        return this.weekStart;
    }

    public final void setWeekStart(String weekStart) {
        this.weekStart = weekStart;
    }

    public final String getWeekEnd() {
        return this.weekEnd;
    }

    public final void setWeekEnd(String weekEnd) {
        this.weekEnd = weekEnd;
    }
}
