/*
 * Switches a tab title between full size and MIN_SCALE on the selection callbacks.
 */
package com.norlabex.rabbit.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title that is shown full size while its page is selected and smaller otherwise.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    private static final float MIN_SCALE = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // Starts small, so every title stays at MIN_SCALE until its page is first selected.
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The size changes at once here; it does not follow swipe progress.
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
