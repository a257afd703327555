/*
 * Maps color names to the int IDs Android uses to look up color resources, with one public static
 * final field per color. Each value follows Android's 0xPPTTEEEE resource ID layout: the top byte
 * 0x7F is the app package, the next byte 0x06 is shared by every color here, and the low 16 bits
 * are the entry index. The fields are compile-time constants, so Java copies their values into
 * every class that reads them. A changed value therefore only reaches those classes once they are
 * rebuilt too.
 */
package bus.com.cn.ui;

public final class R$color {
    /**
     * Worked example: 2131099738 - 2130706432 (0x7F000000) = 393306 = 0x6005A. That gives ID
     * 0x7F06005A, with type 0x06 and entry index 0x5A, which is 90.
     */
    public static final int aliceblue = 2131099738;
    public static final int antiquewhite = 2131099728;
    public static final int aqua = 2131099820;
    public static final int aquamarine = 2131099790;
    public static final int azure = 2131099736;
    public static final int beige = 2131099733;
    public static final int bisque = 2131099707;
    /**
     * This is the largest value in the class: 2131099835 is 0x7F0600BB, entry index 187, the top
     * of a range whose bottom is control_pressed at index 0.
     */
    public static final int black = 2131099835;
    public static final int blanchedalmond = 2131099705;
    public static final int blue = 2131099831;
    /**
     * blueLight is 2131099685 (index 37), grouped with graybg, transferoddbg and titlecolor at
     * indexes 38 to 40 rather than beside blue at index 183.
     */
    public static final int blueLight = 2131099685;
    public static final int blueviolet = 2131099783;
    public static final int brown = 2131099772;
    public static final int burlywood = 2131099746;
    /**
     * busMainpage, busLineName, busLineSub, busLineStation and busCount hold consecutive indexes
     * 0x29 to 0x2D in that order, which differs from the alphabetical order of the fields.
     */
    public static final int busCount = 2131099693;
    public static final int busLineName = 2131099690;
    public static final int busLineStation = 2131099692;
    public static final int busLineSub = 2131099691;
    public static final int busMainpage = 2131099689;
    public static final int cadetblue = 2131099803;
    public static final int chartreuse = 2131099791;
    public static final int chocolate = 2131099756;
    /**
     * contents_text starts a run at index 0x0B (2131099659) that continues through encode_view,
     * help_*, possible_result_points, result_*, sbc_*, share_*, status_*, transparent and
     * viewfinder_* up to index 0x22. Numeric order does not follow field order.
     */
    public static final int contents_text = 2131099659;
    /**
     * The four control_* IDs occupy indexes 0 to 3: control_pressed is 2131099648 = 0x7F060000
     * (index 0), then control_focused at 1, control_pressed_focused at 2 and this one at 3.
     */
    public static final int control_default = 2131099651;
    public static final int control_focused = 2131099649;
    public static final int control_pressed = 2131099648;
    public static final int control_pressed_focused = 2131099650;
    public static final int coral = 2131099717;
    public static final int cornflowerblue = 2131099802;
    public static final int cornsilk = 2131099701;
    public static final int crimson = 2131099749;
    public static final int cyan = 2131099821;
    /**
     * dark_red (2131099652, index 4) and darkred (2131099782, index 134) are distinct entries with
     * distinct IDs, so moving a reference from one name to the other changes which resource is
     * read.
     */
    public static final int dark_red = 2131099652;
    public static final int darkblue = 2131099833;
    public static final int darkcyan = 2131099827;
    public static final int darkgoldenrod = 2131099764;
    public static final int darkgray = 2131099771;
    public static final int darkgreen = 2131099830;
    public static final int darkkhaki = 2131099761;
    public static final int darkmagenta = 2131099781;
    public static final int darkolivegreen = 2131099804;
    public static final int darkorange = 2131099716;
    public static final int darkorchid = 2131099774;
    public static final int darkred = 2131099782;
    public static final int darksalmon = 2131099743;
    public static final int darkseagreen = 2131099779;
    public static final int darkslateblue = 2131099807;
    /**
     * darkslategray and darkslategrey are separate fields with adjacent IDs 2131099813 and
     * 2131099814 (indexes 165 and 166). Nothing here links them, so each spelling reads its own
     * resource.
     */
    public static final int darkslategray = 2131099813;
    public static final int darkslategrey = 2131099814;
    public static final int darkturquoise = 2131099825;
    public static final int darkviolet = 2131099776;
    public static final int deeppink = 2131099721;
    public static final int deepskyblue = 2131099826;
    /**
     * dimgray and dimgrey are likewise two entries, 2131099799 and 2131099800 (indexes 151 and
     * 152).
     */
    public static final int dimgray = 2131099799;
    public static final int dimgrey = 2131099800;
    public static final int dodgerblue = 2131099818;
    public static final int encode_view = 2131099660;
    public static final int firebrick = 2131099765;
    public static final int floralwhite = 2131099699;
    public static final int font_gray = 2131099656;
    public static final int font_red = 2131099655;
    public static final int forestgreen = 2131099816;
    public static final int fuchsia = 2131099722;
    public static final int gainsboro = 2131099748;
    public static final int ghostwhite = 2131099730;
    public static final int gold = 2131099711;
    public static final int goldenrod = 2131099751;
    public static final int gray = 2131099786;
    /**
     * graybg is 2131099686, index 38, a hundred entries away from gray at 2131099786 (index 138).
     * A shared name prefix says nothing about where an ID sits.
     */
    public static final int graybg = 2131099686;
    public static final int green = 2131099829;
    public static final int greenyellow = 2131099769;
    public static final int help_button_view = 2131099661;
    public static final int help_view = 2131099662;
    public static final int honeydew = 2131099737;
    public static final int hotpink = 2131099718;
    public static final int indianred = 2131099758;
    public static final int indigo = 2131099805;
    public static final int ivory = 2131099695;
    public static final int khaki = 2131099739;
    public static final int lavender = 2131099744;
    public static final int lavenderblush = 2131099703;
    public static final int lawngreen = 2131099792;
    public static final int lemonchiffon = 2131099700;
    public static final int lightblue = 2131099770;
    public static final int lightcoral = 2131099740;
    public static final int lightcyan = 2131099745;
    public static final int lightgoldenrodyellow = 2131099726;
    public static final int lightgray = 2131099754;
    public static final int lightgreen = 2131099778;
    public static final int lightpink = 2131099713;
    public static final int lightsalmon = 2131099715;
    public static final int lightseagreen = 2131099817;
    public static final int lightskyblue = 2131099784;
    public static final int lightslategray = 2131099794;
    public static final int lightsteelblue = 2131099767;
    public static final int lightyellow = 2131099696;
    public static final int lime = 2131099823;
    public static final int limegreen = 2131099812;
    public static final int linen = 2131099727;
    public static final int magenta = 2131099723;
    public static final int maroon = 2131099789;
    public static final int mediumaquamarine = 2131099801;
    public static final int mediumblue = 2131099832;
    public static final int mediumorchid = 2131099763;
    public static final int mediumpurple = 2131099777;
    public static final int mediumseagreen = 2131099811;
    public static final int mediumslateblue = 2131099793;
    public static final int mediumspringgreen = 2131099824;
    public static final int mediumturquoise = 2131099806;
    public static final int mediumvioletred = 2131099759;
    public static final int midnightblue = 2131099819;
    public static final int mintcream = 2131099731;
    public static final int mistyrose = 2131099706;
    public static final int moccasin = 2131099708;
    public static final int navajowhite = 2131099709;
    public static final int navy = 2131099834;
    public static final int oldlace = 2131099725;
    public static final int olive = 2131099787;
    public static final int olivedrab = 2131099797;
    public static final int orange = 2131099714;
    public static final int orangered = 2131099720;
    public static final int orchid = 2131099752;
    public static final int palegoldenrod = 2131099741;
    public static final int palegreen = 2131099775;
    public static final int paleturquoise = 2131099768;
    public static final int palevioletred = 2131099750;
    public static final int papayawhip = 2131099704;
    public static final int peachpuff = 2131099710;
    public static final int peru = 2131099757;
    public static final int pink = 2131099712;
    public static final int plum = 2131099747;
    public static final int possible_result_points = 2131099663;
    public static final int powderblue = 2131099766;
    /**
     * product_odd_row and product_even_row are indexes 5 and 6 (2131099653, 2131099654), odd
     * before even. font_red, font_gray and the product_options_* pair fill indexes 7 to 10.
     */
    public static final int product_even_row = 2131099654;
    public static final int product_odd_row = 2131099653;
    public static final int product_options_active = 2131099657;
    public static final int product_options_passive = 2131099658;
    public static final int purple = 2131099788;
    public static final int red = 2131099724;
    /**
     * refreshbutton and refreshcolor are indexes 35 and 36 (2131099683 and 2131099684), just below
     * blueLight.
     */
    public static final int refreshbutton = 2131099683;
    public static final int refreshcolor = 2131099684;
    public static final int result_image_border = 2131099664;
    public static final int result_minor_text = 2131099665;
    public static final int result_points = 2131099666;
    public static final int result_text = 2131099667;
    public static final int result_view = 2131099668;
    public static final int rosybrown = 2131099762;
    public static final int royalblue = 2131099809;
    public static final int saddlebrown = 2131099780;
    public static final int salmon = 2131099729;
    public static final int sandybrown = 2131099735;
    public static final int sbc_header_text = 2131099669;
    public static final int sbc_header_view = 2131099670;
    public static final int sbc_layout_view = 2131099672;
    public static final int sbc_list_item = 2131099671;
    public static final int sbc_page_number_text = 2131099673;
    public static final int sbc_snippet_text = 2131099674;
    public static final int seagreen = 2131099815;
    public static final int seashell = 2131099702;
    public static final int share_text = 2131099675;
    public static final int share_view = 2131099676;
    public static final int sienna = 2131099773;
    public static final int silver = 2131099760;
    public static final int skyblue = 2131099785;
    public static final int slateblue = 2131099798;
    /**
     * slategray and slategrey are two more separate entries, 2131099795 and 2131099796 (indexes
     * 147 and 148).
     */
    public static final int slategray = 2131099795;
    public static final int slategrey = 2131099796;
    public static final int snow = 2131099698;
    public static final int springgreen = 2131099822;
    public static final int status_text = 2131099678;
    public static final int status_view = 2131099677;
    public static final int steelblue = 2131099808;
    public static final int tan = 2131099755;
    public static final int teal = 2131099828;
    public static final int thistle = 2131099753;
    public static final int titlecolor = 2131099688;
    public static final int tomato = 2131099719;
    public static final int transferoddbg = 2131099687;
    /**
     * transparent is 2131099679, index 31 (0x1F). Like every field here it is only an ID, and the
     * color itself is not stored in this class.
     */
    public static final int transparent = 2131099679;
    public static final int turquoise = 2131099810;
    public static final int viewfinder_frame = 2131099680;
    public static final int viewfinder_laser = 2131099681;
    public static final int viewfinder_mask = 2131099682;
    public static final int violet = 2131099742;
    public static final int wheat = 2131099734;
    /**
     * white at 2131099694 (index 46) begins the block of color-name entries that ends with black
     * at index 187. Lower indexes hold names such as control_*, result_* and bus*.
     */
    public static final int white = 2131099694;
    public static final int whitesmoke = 2131099732;
    public static final int yellow = 2131099697;
}
