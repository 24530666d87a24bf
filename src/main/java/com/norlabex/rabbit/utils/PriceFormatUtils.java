package com.norlabex.rabbit.utils;

/**
 * Formats prices the backend sends as decimal strings.
 */
public class PriceFormatUtils {

    /**
     * Drops trailing zeros after the decimal point, and the point itself when nothing is left:
     * "12.50" gives "12.5", "12.00" gives "12". Null gives "".
     */
    public static String removeTrim(String price) {
        if (price == null) {
            return "";
        }
        String s = price.trim();
        if (s.indexOf('.') < 0) {
            return s;
        }
        s = s.replaceAll("0+$", "");
        if (s.endsWith(".")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
