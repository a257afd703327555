/*
 * Holds eight menu resource IDs, 0x7F0B0000 to 0x7F0B0007, indexed in the ASCII order of their
 * names. traffic_service96716 precedes traffic_service_complain because '9' sorts before '_'.
 */
package bus.com.cn.ui;

public final class R$menu {
    public static final int favorites = 2131427328;
    public static final int remind_setting = 2131427329;
    public static final int settings = 2131427330;
    public static final int traffic = 2131427331;
    public static final int traffic_service96716 = 2131427332;
    public static final int traffic_service_complain = 2131427333;
    public static final int traffic_service_lost = 2131427334;
    public static final int weather = 2131427335;
}
