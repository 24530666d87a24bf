/*
 * Registers itself as a global-layout listener on the given root view. On each layout pass it
 * compares the window's visible height with the root's height. It keeps one open flag and tells
 * the added listeners only when that flag changes, passing the hidden height when the keyboard
 * opens.
 */
package com.norlabex.rabbit.views;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Watches a root view's visible area to tell when the soft keyboard opens (and how tall it is) or
 * closes.
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyBroadManager(View activityRootView) {
        this.activityRootView = activityRootView;
        // Layout passes that run before any listener is added still update the flag, so a listener
        // added late misses a keyboard that is already open.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int rootHeight = activityRootView.getRootView().getHeight();
        // Example: a root 1920 px tall with a visible frame of 1120 px gives heightDiff 800, which
        // is above 1920 / 4 = 480, so listeners are told it opened with 800.
        int heightDiff = rootHeight - (r.bottom - r.top);
        // More than a quarter of the screen hidden is taken to be the keyboard.
        if (!isSoftKeyboardOpened && heightDiff > rootHeight / 4) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff <= rootHeight / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public SoftKeyBroadManager addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
        return this;
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
