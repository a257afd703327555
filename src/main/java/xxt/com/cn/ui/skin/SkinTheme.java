package xxt.com.cn.ui.skin;

/**
 * 皮肤管理类
 * 
 */
public final class SkinTheme {
	
	/** 当前皮肤序号，从1开始 */
	public static int skinType = 1;

	/**
	 * 获取皮肤背景
	 */
	public static int getSkinBackground() {
		// Any value other than 2, 3 or 4, including 1 or an out-of-range value, gets the default
		// background.
		switch (skinType) {
		case 2:
			return 2130837838;
		case 3:
			return 2130837860;
		case 4:
			return 2130837871;
		default:
			return 2130837849;
		}
	}
}
