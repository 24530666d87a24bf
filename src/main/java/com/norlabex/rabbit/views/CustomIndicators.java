package com.norlabex.rabbit.views;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The underline of the order and comment tab bars: an orange line under the selected title.
 */
public class CustomIndicators extends LinePagerIndicator {

    public CustomIndicators(Context context) {
        super(context);
        IndicatorColor.apply(this, Color.parseColor("#FB9240"));
    }
}
