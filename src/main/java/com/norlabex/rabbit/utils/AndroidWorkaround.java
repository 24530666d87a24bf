package com.norlabex.rabbit.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a screen's content clear of an on-screen navigation bar.
 */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        return ScreenUtils.hasNavBar(context);
    }

    /**
     * Sizes the first child of content to the visible part of the window whenever that changes,
     * so the navigation bar does not cover its bottom.
     */
    public static void assistActivity(View content) {
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return;
        }
        final View child = ((ViewGroup) content).getChildAt(0);
        final int[] previous = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            child.getWindowVisibleDisplayFrame(r);
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            int usable = r.bottom - location[1];
            if (usable == previous[0] || usable <= 0) {
                return;
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.height = usable;
            child.requestLayout();
            previous[0] = usable;
        });
    }
}
