package com.norlabex.rabbit.utils;

import android.content.res.Resources;

/**
 * Unit conversion with the system display metrics.
 */
public class UiUtils {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
