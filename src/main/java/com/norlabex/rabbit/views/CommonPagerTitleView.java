/*
 * Adds bold weight on top of the library title's own selection handling: each callback runs the
 * superclass first, then sets the typeface.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title whose text turns bold while its page is selected.
 */
public class CommonPagerTitleView extends SimplePagerTitleView {

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The typeface is replaced outright, so a custom font set on this view is lost at each
        // switch.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
