package com.norlabex.rabbit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView for drop-down filters: as tall as its rows, but never more than half the screen, so
 * long lists scroll inside the popup.
 */
public class ConstraintHeightListView extends ListView {

    private static final float MAX_SCREEN_RATIO = 0.5f;

    public ConstraintHeightListView(Context context) {
        super(context);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * MAX_SCREEN_RATIO);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.UNSPECIFIED || (mode == MeasureSpec.AT_MOST && size > maxHeight)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
