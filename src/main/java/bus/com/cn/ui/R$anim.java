/*
 * Holds animation resource IDs as int constants in Android's resource ID layout. anim_shake is
 * 2130968576 = 0x7F040000, and the seven entries run up to 0x7F040006 in name order.
 */
package bus.com.cn.ui;

public final class R$anim {
    public static final int anim_shake = 2130968576;
    public static final int fade = 2130968577;
    public static final int fade_layout_grid = 2130968578;
    public static final int fade_layout_relative = 2130968579;
    public static final int fadein = 2130968580;
    public static final int fadeout = 2130968581;
    public static final int icon_focus = 2130968582;
}
