package com.norlabex.rabbit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Screen and navigation bar sizes.
 */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Whether the device shows an on-screen navigation bar (no hardware back key).
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            return res.getBoolean(id);
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * Height of the navigation bar in pixels, 0 when the system defines none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Whether the navigation bar takes room on screen now: the window's content is shorter than
     * the real display.
     */
    public static boolean isNavigationBarExist(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null || content.getHeight() == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return realSize.y - metrics.heightPixels > 0;
        }
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        return realSize.y - (location[1] + content.getHeight()) > 0;
    }
}
