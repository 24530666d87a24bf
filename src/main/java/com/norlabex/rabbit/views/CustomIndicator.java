package com.norlabex.rabbit.views;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The underline of the tab bars: the app's red-orange line under the selected title.
 */
public class CustomIndicator extends LinePagerIndicator {

    public CustomIndicator(Context context) {
        super(context);
        IndicatorColor.apply(this, Color.parseColor("#FB5940"));
    }
}
