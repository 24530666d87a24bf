package com.norlabex.rabbit.views;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The underline of the order and points lists' tab bars: an orange line, the colour of the selected title.
 */
public class OrderListIndicator extends LinePagerIndicator {

    public OrderListIndicator(Context context) {
        super(context);
        IndicatorColor.apply(this, Color.parseColor("#FB9240"));
    }
}
