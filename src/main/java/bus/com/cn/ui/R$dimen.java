/*
 * Holds two dimension resource IDs, 0x7F070000 and 0x7F070001, one for each activity margin.
 */
package bus.com.cn.ui;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165184;
    public static final int activity_vertical_margin = 2131165185;
}
