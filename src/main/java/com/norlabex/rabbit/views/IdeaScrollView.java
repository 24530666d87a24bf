package com.norlabex.rabbit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A detail page's scroll view with a picture pager on top. It reports every scroll, and how far
 * the pager has been scrolled away (0 to 1) so the title bar can fade in.
 */
public class IdeaScrollView extends ScrollView {

    private IdeaViewPager viewPager;
    private int deviderHeight;
    private List<Integer> arrayDistance = new ArrayList<>();
    private OnScrollListener onScrollListener;
    private OnScrollChangedColorListener onScrollChangedColorListener;

    public IdeaScrollView(Context context) {
        super(context);
    }

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdeaScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The pager on top, and the height of the title bar that ends up over it.
     */
    public void setViewPager(IdeaViewPager viewPager, int deviderHeight) {
        this.viewPager = viewPager;
        this.deviderHeight = deviderHeight;
    }

    /**
     * The scroll offsets where the page's sections start, the first being 0.
     */
    public void setArrayDistance(List<Integer> arrayDistance) {
        this.arrayDistance = arrayDistance == null ? new ArrayList<>() : arrayDistance;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener listener) {
        this.onScrollChangedColorListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
        if (onScrollChangedColorListener == null) {
            return;
        }
        int range = viewPager == null ? 0 : viewPager.getHeight() - deviderHeight;
        float percentage = range <= 0 ? (t > 0 ? 1f : 0f) : Math.min(1f, Math.max(0f, (float) t / range));
        onScrollChangedColorListener.onChanged(percentage);
        // Within the first section the first colour follows the fade; past it the second does.
        if (arrayDistance.size() < 2 || t < arrayDistance.get(1)) {
            onScrollChangedColorListener.onChangedFirstColor(percentage);
        } else {
            onScrollChangedColorListener.onChangedSecondColor(percentage);
        }
    }

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public interface OnScrollChangedColorListener {
        void onChanged(float percentage);

        void onChangedFirstColor(float percentage);

        void onChangedSecondColor(float percentage);
    }
}
