/*
 * Works around full-screen windows where the content does not shrink for the soft keyboard, by
 * resizing the content view's first child by hand. assistActivity is the only entry point; the
 * instance it creates is kept alive by the global-layout listener it registers. On every layout
 * pass the listener compares the window's visible height with the last one handled, and sets the
 * child's height to that visible height or back to MATCH_PARENT.
 */
package com.norlabex.rabbit.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * For full-screen activities, where adjustResize does not shrink the content when the soft
 * keyboard opens: sizes the content view to the part of the window the keyboard leaves visible.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass always goes on to set a height.
     */
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = mChildOfContent.getRootView().getHeight();
        int heightDifference = fullHeight - usableHeightNow;
        // The gap counts as a keyboard only when it is over a quarter of the root height. With a
        // 1920 root and 1100 visible, the gap is 820, which is over 480, so the height becomes
        // 1100. A status-bar-sized gap of 72 is under 480 and restores MATCH_PARENT.
        if (heightDifference > fullHeight / 4) {
            // The keyboard is probably showing.
            frameLayoutParams.height = fullHeight - heightDifference;
        } else {
            frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        // The new height takes effect only through another layout pass.
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
