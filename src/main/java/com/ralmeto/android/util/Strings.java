package com.ralmeto.android.util;

public final class Strings {
	/**
	 * Plain decimal text, e.g. 42 gives "42".
	 */
	public static String intToText(int value) {
		return String.valueOf(value);
	}
	
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
	
	/**
	 * Always carries a sign, e.g. 5 gives "+5" and 0 gives "+0".
	 */
	public static String formatSigned(int value) {
		return String.format("%+d", value);
	}
}
