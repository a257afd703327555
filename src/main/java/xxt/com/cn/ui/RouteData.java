package xxt.com.cn.ui;

/**
 * The route handed to MapRouteLine by the screen that opens it.
 */
public final class RouteData {
	/**
	 * These are static, so one route is held at a time. The opening screen sets them before
	 * MapRouteLine reads them.
	 */
	public static int routeType;         // 0 = bus transfer (startData/endData used), 1 = travel track ("tp")
	public static int routeMode;
	public static int routeIndex;
	public static int sourceType;
	public static String[] encryptData;  // route segments
	public static String[] startData;
	public static String[] endData;
	public static String[] stepDescriptions;
	public static String[] roadIdArray;
}
