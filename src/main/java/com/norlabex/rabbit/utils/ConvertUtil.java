/*
 * Turns text into numbers, returning a default chosen by the caller instead of throwing.
 */
package com.norlabex.rabbit.utils;

import android.text.TextUtils;

/**
 * 类型转换工具类
 */
public class ConvertUtil {

    public static float convertToFloat(String content, float defaultValue) {
        // Null and empty text both return the default without attempting a parse.
        if (TextUtils.isEmpty(content)) {
            return defaultValue;
        } else {
            try {
                return Float.parseFloat(content);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    public static double convertToDouble(String content, double defaultValue) {
        if (TextUtils.isEmpty(content)) {
            return defaultValue;
        } else {
            try {
                return Double.parseDouble(content);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    public static int convertToInt(String content, int defaultValue) {
        if (TextUtils.isEmpty(content)) {
            return defaultValue;
        } else {
            try {
                // Any text that is not a plain integer gives the default, so "3.5" or "12a"
                // returns defaultValue, as does a number beyond the int range such as
                // "3000000000".
                return Integer.parseInt(content);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }
}
