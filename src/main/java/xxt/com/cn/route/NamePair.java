/*
 * Holds two strings, first and second, each null until set, with a plain getter and setter for
 * each.
 */
package xxt.com.cn.route;

/**
 * 名称对模型
 */
public final class NamePair {
    private String first;
    private String second;

    public final String getFirst() { return first; }
    public final void setFirst(String first) { this.first = first; }

    public final String getSecond() { return second; }
    public final void setSecond(String second) { this.second = second; }
}
