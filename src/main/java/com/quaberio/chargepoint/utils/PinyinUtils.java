/*
 * Maps a string to its index heading: the first Latin letter in upper case, "热门" when the string
 * starts with "1", and "定位" for empty input, a leading "0" or any other first character, so
 * "beijing" gives "B".
 */
package com.quaberio.chargepoint.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinyinUtils {
	/**
	 * 获取字符串首字母（大写 A-Z），0开头代表定位，1开头代表热门，其余为定位
	 */
	public static String getFirstLetter(String word) {
		if(TextUtils.isEmpty(word)){
			return "定位";
		}
		String head = word.substring(0, 1);
		Pattern p = Pattern.compile("^[A-Za-z]+$");
		Matcher m = p.matcher(head);
		if (m.matches()) {
			return head.toUpperCase();
		} else if ("0".equals(head)) {
			return "定位";
		} else if ("1".equals(head)) {
			return "热门";
		} else {
			return "定位";
		}
	}
}
