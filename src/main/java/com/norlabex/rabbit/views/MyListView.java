/*
 * ListView whose measured height is always large enough for all of its rows, so the list does not
 * scroll on its own.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    public MyListView(Context context) {
        super( context );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two
        // bits hold the mode. With AT_MOST, ListView measures its children and takes their total
        // height, up to that limit.
        int expandSpec = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST );
        super.onMeasure( widthMeasureSpec, expandSpec );
    }
}
