/*
 * Shrinks ViewPager pages as they move away from the center and shifts them slightly toward it.
 */
package com.norlabex.rabbit.views;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 1.f;

    @Override
    public void transformPage(View view, float position) {
        // Positions from -1 to 1 scale linearly: 0 gives 1.0, ±0.5 gives 0.9, and ±1 gives 0.8.
        if (Math.abs(position) <= MAX_SCALE) {
            float scale = 0.8f + (MAX_SCALE - Math.abs(position)) * (1 - MIN_SCALE);

            view.setScaleX(scale);

            if (position > 0) {
                // A page at 0.5 gets scale 0.9 and moves 1.8 pixels left, and one at -0.5 moves
                // 1.8 right. A page at exactly 0 keeps its translation.
                view.setTranslationX(-scale * 2);

            } else if (position < 0) {
                view.setTranslationX(2 * scale);
            }

            view.setScaleY(scale);
        } else {
            // Pages past position ±1 stay at the minimum scale.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }

}
