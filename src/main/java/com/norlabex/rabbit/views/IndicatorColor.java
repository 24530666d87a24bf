package com.norlabex.rabbit.views;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

/**
 * Gives a tab underline its colour: the view is drawn through a layer that paints everything it
 * draws in that colour.
 */
final class IndicatorColor {

    private IndicatorColor() {
    }

    static void apply(View indicator, int color) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        indicator.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
    }
}
