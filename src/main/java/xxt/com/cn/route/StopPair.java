/*
 * Pairs two StationInfo references, from and to, each null until set and kept as the caller's
 * instance.
 */
package xxt.com.cn.route;

/**
 * 站点对信息模型
 */
public final class StopPair {
    private StationInfo from;
    private StationInfo to;

    public final StationInfo getFrom() { return from; }
    public final void setFrom(StationInfo from) { this.from = from; }

    public final StationInfo getTo() { return to; }
    public final void setTo(StationInfo to) { this.to = to; }
}
