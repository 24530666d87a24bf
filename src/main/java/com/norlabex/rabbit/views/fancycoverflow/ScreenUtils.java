/*
 * Reads the screen height and converts dp to pixels from the display metrics; dip2px rounds, so
 * 10dp at density 1.75 gives 17.5 + 0.5, then 18.
 */
package com.norlabex.rabbit.views.fancycoverflow;

import android.content.Context;

/**
 * Sizes for cover flow items.
 */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
