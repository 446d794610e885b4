/*
 * Joins string lists with commas.
 */
package com.jalnezo.hacommon.Util;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {
    // 用“,”拼接，如图片地址列表
    public static String listToString(List<String> list) {
        // An empty list gives ""; ["a","b"] gives "a,b".
        return TextUtils.join(",", list);
    }

    // 用“,”拼接后外加方括号，如 [1,2]
    public static String listToString2(List<String> list) {
        // An empty list gives "[]".
        return "[" + TextUtils.join(",", list) + "]";
    }
}
