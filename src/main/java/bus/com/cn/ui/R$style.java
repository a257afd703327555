/*
 * Maps style names to Android style resource IDs with package byte 0x7F and type byte 0x0A. The 21
 * entries use each index from 0 to 20 once, in an order unrelated to the field listing.
 */
package bus.com.cn.ui;

public final class R$style {
    /**
     * MMTabButton is listed first because uppercase sorts before lowercase, yet its ID 2131361812
     * = 0x7F0A0014 is the highest, index 20.
     */
    public static final int MMTabButton = 2131361812;
    public static final int bottom_simple_style = 2131361794;
    /**
     * Index 0: 2131361792 is 0x7F0A0000, with bottom_style_SeparateLine and bottom_simple_style at
     * 1 and 2.
     */
    public static final int bottom_style = 2131361792;
    public static final int bottom_style_SeparateLine = 2131361793;
    public static final int busContentText = 2131361809;
    public static final int busResultBtn = 2131361810;
    public static final int collect_btn = 2131361795;
    public static final int header = 2131361799;
    public static final int ico_img_setting = 2131361796;
    public static final int imgTitle = 2131361801;
    public static final int longInput = 2131361808;
    public static final int longSearchBtn = 2131361800;
    public static final int radioGrp = 2131361806;
    public static final int radioHeader = 2131361807;
    public static final int start_end_text = 2131361797;
    public static final int tabHeader = 2131361798;
    public static final int tab_item_text_style = 2131361811;
    public static final int tableContent = 2131361803;
    public static final int tableContentLine = 2131361804;
    public static final int tableHeader = 2131361802;
    public static final int tableHeaderLine = 2131361805;
}
