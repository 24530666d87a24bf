// Replacement of the jianke utils library's StringUtils for running here: price formatting.
package cn.jianke.api.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * A plain number gets two decimals ("12.5" gives "12.50"); any other text (e.g. "300积分") is
     * returned unchanged, null as "".
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatPriceWithPrefix(String price) {
        return "¥" + formatPrice(price);
    }
}
