/*
 * String checks and lookups: null and blank tests, an all-Chinese-character check, email format,
 * and country lookups in the arr_country string array. The lookups read the static context, so
 * init must be called before getURL or getCountry.
 */
package com.fenvetix.cnbabynames.util;

import android.content.Context;

import com.fenvetix.cnbabynames.R;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * Matches only CJK ideographs in U+4E00..U+9FA5, one or more, so an empty string fails.
	 */
	private static final Pattern CHINESE = Pattern.compile("^[\u4e00-\u9fa5]+$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private static Context context;

	/**
	 * Keeps the application context rather than ctx itself, so the static field holds a
	 * process-wide context instead of whatever was passed.
	 */
	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmptyAndBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmptyAndBlank(String str) {
		return !isEmptyAndBlank(str);
	}

	/**
	 * 是否全是汉字
	 */
	public static boolean checkString(String str) {
		return str != null && CHINESE.matcher(str).matches();
	}

	public static String getStringByID(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	public static boolean isEmail(String email) {
		// The address is trimmed first, so surrounding spaces are accepted.
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	/**
	 * 国家对应的网站地址，数组arr_country每项为：国家名,网站,国家代码
	 */
	public static String getURL(String countryName) {
		String[] country = findCountry(countryName);
		return country == null ? "" : country[1];
	}

	/**
	 * 国家代码
	 */
	public static String getCountry(String countryName) {
		String[] country = findCountry(countryName);
		return country == null ? "" : country[2];
	}

	/**
	 * Returns the first entry whose first field equals countryName exactly, or null. A null name
	 * never matches, so the callers return an empty string.
	 */
	private static String[] findCountry(String countryName) {
		for (String item : context.getResources().getStringArray(R.array.arr_country)) {
			String[] country = item.split(",");
			if (country[0].equals(countryName)) {
				return country;
			}
		}
		return null;
	}
}
