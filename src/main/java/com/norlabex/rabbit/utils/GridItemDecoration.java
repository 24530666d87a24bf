/*
 * RecyclerView decoration that leaves spacing-wide gaps between grid cells and paints those gaps
 * in one colour. getItemOffsets splits each row's horizontal spacing evenly across the span count,
 * and adds top spacing to every row but the first. onDraw fills a strip below and to the right of
 * each laid-out child with the paint.
 */
package com.norlabex.rabbit.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of one size between the cells of a grid, painted in one colour. The outer edges get
 * no gap.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final Paint paint = new Paint();

    public GridItemDecoration(int spacing, int color) {
        this.spacing = spacing;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager other than a grid is treated as a single column.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        // Assumes every item takes one span, so column comes from position alone.
        int column = position % spanCount;
        // Each cell gives up the same width, so all columns stay equally wide.
        outRect.left = column * spacing / spanCount;
        // With spacing 30 and 3 columns, the left/right offsets are 0/20, 10/10 and 20/0. Each
        // column loses 20 pixels, and adjacent cells add up to a gap of 30.
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = position >= spanCount ? spacing : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A fully transparent colour draws nothing, so the loop is skipped.
        if (paint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom strip reaches past the right edge by spacing so that it joins the right
            // strip at the corner.
            c.drawRect(left, bottom, right + spacing, bottom + spacing, paint);
            c.drawRect(right, top, right + spacing, bottom, paint);
        }
    }
}
