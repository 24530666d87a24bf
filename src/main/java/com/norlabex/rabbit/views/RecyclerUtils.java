package com.norlabex.rabbit.views;

import android.content.Context;

/**
 * Sizes for the sliding list rows.
 */
public class RecyclerUtils {

    /**
     * The screen width in pixels; a row's content is made this wide so its buttons start off
     * screen.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
