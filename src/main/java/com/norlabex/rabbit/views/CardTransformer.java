package com.norlabex.rabbit.views;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager 页面缩放动画
 */
public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View page, float position) {
        // The scale is 1.2 at position 0 and 1.0 at ±1, e.g. 0.5 gives 1.1.
        if (Math.abs(position) <= 1) {
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if (position > 0) {
                // Nudges side pages a couple of pixels toward the centre, e.g. -2.2 px at position
                // 0.5.
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);
        } else {
            // Pages beyond position ±1 are reset to their normal size.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
