/*
 * Draws one dot per page into a LinearLayout, and the constructor marks the dot at pos. Once it is
 * registered as a ViewPager's page change listener, onPageSelected marks the dot for each newly
 * selected page and forwards the page position.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlabex.rabbit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpager指示器
 */
public class GuidePagerIndicator implements ViewPager.OnPageChangeListener {


    private Context mContext;
    private LinearLayout mIndicatorLayout;
    private int mSize;
    private List<ImageView> mIndicatorList = new ArrayList<>();
    private int pos;
    private OnPagerSelectListener mOnPageSelectListener;
    private int unSelectDrawable = R.drawable.viewpage_corner_radius_select;
    private int selectDrawable = R.drawable.viewpage_corner_radius;

    public GuidePagerIndicator(Context mContext, LinearLayout indicatorLayout, int size, int pos, OnPagerSelectListener onPageSelectListener) {
        this.mContext = mContext;
        this.mIndicatorLayout = indicatorLayout;
        this.mSize = size;
        this.pos = pos;
        mOnPageSelectListener = onPageSelectListener;

        // The layout and list are cleared first, so building another indicator on the same layout
        // replaces the old dots instead of adding to them.
        indicatorLayout.removeAllViews();
        mIndicatorList.clear();

        for (int i = 0; i < size; i++) {

            ImageView imageView = new ImageView(mContext);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // These margins are raw pixels, so the spacing depends on screen density.
            params.leftMargin = 15;
            params.rightMargin = 15;
            if (i == pos) {
                imageView.setBackgroundResource(selectDrawable);
            } else {
                imageView.setBackgroundResource(unSelectDrawable);
            }
            indicatorLayout.addView(imageView, params);

            mIndicatorList.add(imageView);
        }


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        for (int i = 0; i < mSize; i++) {
            // position % mSize maps page numbers beyond the dot count back onto the dots: with 3
            // dots, page 7 marks dot 1. With mSize 0 the loop body never runs, so the modulo is
            // never evaluated.
            if (position % mSize == i)
                mIndicatorList.get(i).setBackgroundResource(selectDrawable);
            else
                mIndicatorList.get(i).setBackgroundResource(unSelectDrawable);
        }
        // The listener gets the raw page position, 7 in that example, not the dot index.
        if (mOnPageSelectListener != null)
            mOnPageSelectListener.onPageSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface OnPagerSelectListener {
        void onPageSelect(int pos);
    }


}
