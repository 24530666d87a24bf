/*
 * A WebView whose height is measured from its content instead of being capped by its parent.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;

public class BetterWebView  extends WebView {

    private boolean isScrollEnable = false;
    private ProviderDetailActivity activity;

    public BetterWebView(Context context) {
        super(context);
    }

    public BetterWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height limit with AT_MOST and a huge size that still fits in the
        // measure spec's size bits, so the view reports its full content height.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
