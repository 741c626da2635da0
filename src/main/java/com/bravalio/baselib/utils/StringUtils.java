/*
 * Null-or-empty check, and conversion of a yyyyMMdd digit string into a Chinese year-month-day
 * label.
 */
package com.bravalio.baselib.utils;

/**
 * 字符操作工具包
 */
public final class StringUtils {
	public static boolean isEmpty(String input) {
		if (input == null || "".equals(input))
			return true;
		return false;
	}

	/**
	 * 将日期字符串分割:yyyyMMdd
	 */
	public static String splitDate(String result) {
		int mDate = Integer.valueOf(result);
		StringBuilder sBuilder = new StringBuilder();
		// Month and day lose leading zeros, so a month of 03 prints as 3.
		sBuilder.append(mDate / 10000).append("年").append(mDate % 10000 / 100).append("月").append(mDate % 10000 % 100)
				.append("日");
		return sBuilder.toString();
	}

}
