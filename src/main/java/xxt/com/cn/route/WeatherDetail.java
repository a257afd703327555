package xxt.com.cn.route;

/**
 * 天气详情
 */
public final class WeatherDetail {
    public String city; // 城市
    /**
     * temp is the current reading and temperature the day's range, both as text.
     */
    public String temp; // 当前气温
    public String wd; // 风向
    public String ws; // 风力
    public String sd; // 湿度
    public String time; // 发布时间
    public String dateY; // 日期
    public String week; // 星期
    public String weather; // 天气
    public String icon; // 天气图标
    public String temperature; // 气温范围
    public String wind; // 风
    public String index; // 指数
    public String indexD; // 指数说明
    /**
     * The fields are numbered 1 to 4 for the next four days, in the same order for icons and
     * temperatures.
     */
    public String icon1, icon2, icon3, icon4; // 未来四天图标
    public String temp1, temp2, temp3, temp4; // 未来四天气温
}
