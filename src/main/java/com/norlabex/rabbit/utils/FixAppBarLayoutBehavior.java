/*
 * Cuts short an app bar's running fling when a new touch arrives and ignores nested scrolling that
 * belongs to a fling. A fling-type pre-scroll sets isFlinging; the next intercepted touch event
 * copies that flag into shouldBlockNestedScroll, which makes both nested-scroll callbacks skip the
 * inherited handling. onStopNestedScroll clears both flags, so blocking lasts only until that
 * nested scroll ends.
 */
package com.norlabex.rabbit.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Matches the non-touch nested-scroll type that a fling reports.
     */
    private static final int TYPE_FLING = 1;
    private final static String TAG = "AppBarLayoutBehavior";

    private boolean shouldBlockNestedScroll;
    private boolean isFlinging;

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        //按下时终止未完成的fling
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The scroller is a private field of an ancestor class, so it is read by reflection; a
            // null result means the lookup failed and nothing is aborted.
            Object scroller = getSuperSuperField(FixAppBarLayoutBehavior.this, "mScroller");
            if (scroller != null && scroller instanceof OverScroller) {
                //终止惯性滚动
                ((OverScroller) scroller).abortAnimation();
            }

        }
        //重置变量
        shouldBlockNestedScroll = false;
        // The flag is recomputed on every intercepted event, not only on touch-down, so blocking
        // follows whatever isFlinging holds at that moment.
        if (isFlinging) {
            shouldBlockNestedScroll = true;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    private Object getSuperSuperField(Object obj, String fieldName) {
        Object returnObj = null;
        try {
            // Steps exactly two levels above the runtime class; any exception, such as a missing
            // field, is logged and null is returned.
            Class<?> superClass = obj.getClass().getSuperclass().getSuperclass();
            Field field = superClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            returnObj = field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnObj;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        Log.i("TestBehavior", "onNestedPreScroll:" + child.getTotalScrollRange() + " ,dx:" + dx + " ,dy:" + dy + " ,type:" + type);
        if (type == TYPE_FLING) {
            isFlinging = true;
        }
        if (!shouldBlockNestedScroll)
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        Log.i("TestBehavior", "onNestedScroll: target:" + target.getClass() + " ," + child.getTotalScrollRange() + " ,dxConsumed:" + dxConsumed + " ,dyConsumed:" + dyConsumed + " ,type:" + type);
        if (!shouldBlockNestedScroll)
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Clearing after the superclass call ends blocking, so the next gesture's nested scroll
        // reaches the app bar again.
        isFlinging = false;
        shouldBlockNestedScroll = false;
    }
}
