/*
 * Checks for, or strips, every character outside ASCII letters, digits and the common CJK
 * ideograph range, using one shared precompiled pattern.
 */
package app.util;

import java.util.regex.Pattern;

public final class SearchTextUtil {

	// 匹配字母、数字、汉字以外的字符
	private static final Pattern PTN = Pattern.compile("[^A-Za-z0-9\u4e00-\u9fa5]");

	public static boolean containsSpecialChars(String text) {
		return PTN.matcher(text).find();
	}

	public static String removeSpecialChars(String text) {
		return PTN.matcher(text).replaceAll("");
	}
}
