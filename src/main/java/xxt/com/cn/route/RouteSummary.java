/*
 * Collects a route as parallel lists of step names, distances and lines, plus a total duration,
 * and builds display text from them. addStep appends to all three lists at once, which keeps them
 * aligned by index. getSummaryText computes the distance text, summary and detail together on
 * first use and caches them, and getDetailText calls it when needed. clear empties the lists and
 * drops the cached summary and detail so the next call rebuilds them.
 */
package xxt.com.cn.route;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 路线摘要信息
 */
public final class RouteSummary {
    private String origin; // 起点
    private ArrayList distances = new ArrayList(); // 每段距离（米）
    private ArrayList names = new ArrayList(); // 每段名称
    private ArrayList lines = new ArrayList(); // 每段线路
    private double duration; // 总耗时（分钟）
    private String distanceText; // 距离文本（如"12.3公里"）
    private String summaryText; // 路线摘要（如"耗时X分钟..."）
    private String detailText; // 路线明细（如"耗时X分钟 / 共 Y公里"）

    // 获取路线名称列表
    public final ArrayList getNames() { return names; }

    // 设置耗时
    public final void setDuration(double duration) { this.duration = duration; }

    // 设置起点
    public final void setOrigin(String origin) { this.origin = origin; }

    // 添加路段信息
    public final void addStep(String name, String distance, String line) {
        this.names.add(name);
        this.distances.add(distance);
        this.lines.add(line);
    }

    // 获取距离列表
    public final ArrayList getDistances() { return distances; }

    // 获取线路列表
    public final ArrayList getLines() { return lines; }

    // 获取总耗时
    public final double getDuration() { return duration; }

    // 获取距离文本
    public final String getDistanceText() { return distanceText; }

    // 获取路线起点
    public final String getOrigin() { return origin; }

    // 获取路线摘要（首次调用时生成并缓存）
    public final String getSummaryText() {
        // Steps added after the first call are not reflected until clear resets summaryText.
        if (this.summaryText == null) {
            // With no steps the total stays 0, giving "0.0米" and a segment count of 0.
            double totalDistance = 0.0;
            int segmentCount = this.distances.size();

            // 计算总距离（从字符串转数值）
            for (int i = 0; i < segmentCount; i++) {
                // Each distance must be a numeric string; a non-numeric entry throws
                // NumberFormatException.
                totalDistance += Double.parseDouble((String) this.distances.get(i));
            }

            // 距离格式转换：超过5个字符转公里
            String distanceStr = new BigDecimal(totalDistance).setScale(1, BigDecimal.ROUND_HALF_UP).toString(); // 保留1位小数

            // The test is on string length, so for non-negative totals it switches at 1000: a
            // total of 999.9 gives "999.9米", while 1000 becomes "1000.0", which is six characters,
            // then 1.0 after dividing and "1.0公里".
            if (distanceStr.length() > 5) {
                double kilometers = Double.parseDouble(distanceStr) / 1000.0;
                BigDecimal kmBigDecimal = new BigDecimal(kilometers)
                        .setScale(1, BigDecimal.ROUND_HALF_UP); // 公里保留1位小数
                distanceStr = kmBigDecimal.toEngineeringString() + "公里";
            } else {
                // 保留米为单位
                distanceStr += "米";
            }
            this.distanceText = distanceStr;

            // 生成摘要文本
            this.summaryText = "耗时" + this.duration + "分钟 "
                    + "路程" + this.distanceText + " "
                    + "经" + segmentCount + "个路段";
            // 生成详情文本
            this.detailText = "耗时" + this.duration + "分钟 / "
                    + "共 " + this.distanceText;
        }
        return this.summaryText;
    }

    // 获取路线明细（触发摘要生成）
    public final String getDetailText() {
        if (this.detailText == null) {
            getSummaryText(); // 确保detailText已生成
        }
        return this.detailText;
    }

    // 清空路线数据
    public final void clear() {
        this.lines.clear();
        this.distances.clear();
        this.names.clear();
        this.summaryText = null;
        this.detailText = null;
    }
}
