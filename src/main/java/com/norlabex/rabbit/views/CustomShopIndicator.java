package com.norlabex.rabbit.views;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The underline of the shop's tab bar, which sits on the shop's coloured header: a white line.
 */
public class CustomShopIndicator extends LinePagerIndicator {

    public CustomShopIndicator(Context context) {
        super(context);
        IndicatorColor.apply(this, Color.parseColor("#FFFFFF"));
    }
}
