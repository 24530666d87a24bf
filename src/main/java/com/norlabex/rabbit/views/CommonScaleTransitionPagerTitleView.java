/*
 * Scales to 85 percent in the constructor, so tabs are small before any callback. Selection sets
 * scale 1 and deselection 0.85, after the parent's bold change.
 */
package com.norlabex.rabbit.views;

import android.content.Context;

/**
 * A CommonPagerTitleView that is also shown full size while selected and smaller otherwise.
 */
public class CommonScaleTransitionPagerTitleView extends CommonPagerTitleView {

    private static final float MIN_SCALE = 0.85f;

    public CommonScaleTransitionPagerTitleView(Context context) {
        super(context);
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Scaling is about the view's pivot and leaves its layout width unchanged.
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }
}
