/*
 * Maps string names to Android string resource IDs with package byte 0x7F and type byte 0x09. The
 * 32 entries use each index from 0 to 31 once, and the fields are listed alphabetically while the
 * indexes follow a different order. As compile-time constants, the values are copied into the
 * classes that read them.
 */
package bus.com.cn.ui;

public final class R$string {
    public static final int OrderingInformation = 2131296267;
    /**
     * The UM* strings hold the top indexes, 23 to 31 (0x7F090017 to 0x7F09001F), with
     * UMBreak_Network lowest and UMDialog_InstallAPK highest.
     */
    public static final int UMAppUpdate = 2131296284;
    public static final int UMBreak_Network = 2131296279;
    public static final int UMDialog_InstallAPK = 2131296287;
    public static final int UMGprsCondition = 2131296282;
    public static final int UMNewVersion = 2131296281;
    public static final int UMNotNow = 2131296285;
    public static final int UMToast_IsUpdating = 2131296286;
    public static final int UMUpdateNow = 2131296283;
    public static final int UMUpdateTitle = 2131296280;
    public static final int aboutus_company = 2131296258;
    public static final int action_settings = 2131296270;
    public static final int app_name = 2131296257;
    public static final int callError = 2131296259;
    public static final int hello_world = 2131296271;
    public static final int latitude = 2131296261;
    public static final int lg_key = 2131296268;
    public static final int longitude = 2131296260;
    /**
     * mapzoom_min, mapzoom_max and mapzoom_default are indexes 6, 7 and 8 (2131296262 to
     * 2131296264). These ints are IDs of strings, not zoom levels.
     */
    public static final int mapzoom_default = 2131296264;
    public static final int mapzoom_max = 2131296263;
    public static final int mapzoom_min = 2131296262;
    /**
     * titleText is 2131296256 = 0x7F090000, entry index 0, although it is listed near the end.
     */
    public static final int titleText = 2131296256;
    public static final int title_activity_favorites = 2131296269;
    public static final int title_activity_remind_setting = 2131296278;
    public static final int title_activity_settings = 2131296274;
    public static final int title_activity_traffic_service = 2131296272;
    public static final int title_activity_traffic_service96716 = 2131296275;
    public static final int title_activity_traffic_service_complain = 2131296276;
    public static final int title_activity_traffic_service_lost = 2131296277;
    public static final int title_activity_weather = 2131296273;
    public static final int welcome_text1 = 2131296265;
    public static final int welcome_text2 = 2131296266;
}
