/*
 * Checks whether text holds only ASCII letters and digits, or strips every other character from
 * it.
 */
package app.util;

import java.util.regex.Pattern;

public final class PasswordValidator {

	// 匹配字母、数字以外的字符
	private static final Pattern PTN = Pattern.compile("[^A-Za-z0-9]");

	public boolean isValid(String text) {
		return !PTN.matcher(text).find();
	}

	public String replaceNonSupportedChars(String text) {
		return PTN.matcher(text).replaceAll("");
	}
}
