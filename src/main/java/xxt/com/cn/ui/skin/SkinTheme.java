/*
 * Holds the current 1-based skin number and maps it to a header background, falling back to blue
 * for any other number.
 */
package xxt.com.cn.ui.skin;

import xxt.com.cn.R;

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
		switch (skinType) {
		case 2:
			return R.drawable.skin_black_head_bg;
		case 3:
			return R.drawable.skin_orange_head_bg;
		case 4:
			return R.drawable.skin_red_head_bg;
		default:
			return R.drawable.skin_blue_head_bg;
		}
	}
}
