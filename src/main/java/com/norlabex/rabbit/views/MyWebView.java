/*
 * Overrides onScrollChanged to sort each scroll into one of three listener calls: page end, page
 * top, or an ordinary scroll. The raw offsets are passed through unchanged.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling, and when it reaches the top or the end of the page.
 */
public class MyWebView extends WebView {

    private OnScrollChangeListener mOnScrollChangeListener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        // getContentHeight is in CSS pixels, and multiplying by getScale gives view pixels
        // comparable with getHeight and getScrollY. The one-pixel slack absorbs rounding.
        float contentHeight = getContentHeight() * getScale();
        // End is tested first, so a page no taller than the view reports onPageEnd even at scroll
        // 0. For example, content 500, height 800 and scroll 0 give -300, which is at most 1.
        if (contentHeight - (getHeight() + getScrollY()) <= 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
