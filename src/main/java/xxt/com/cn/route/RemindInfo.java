package xxt.com.cn.route;

/**
 * 到站提醒信息
 */
public final class RemindInfo {
    public String key; // 提醒标识
    /**
     * An int here. AddAlertCallback passes it on as text through String.valueOf.
     */
    public int direction; // 方向
    public String lineKey; // 线路标识
    public String lineName; // 线路名称
    public String platId; // 站点编号
    public String platName; // 站点名称
    public String strPlatName; // 起点站
    public String endPlatName; // 终点站
}
