/*
 * Sets only the top and bottom item offsets of a RecyclerView, from three pixel sizes fixed at
 * construction.
 */
package com.norlabex.rabbit.views;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical spacing of a list: above the first item, between items, and below the last one, in
 * pixels.
 */
public class LongitudinalItemDecoration extends RecyclerView.ItemDecoration {

    private final int firstTop;
    private final int between;
    private final int lastBottom;

    public LongitudinalItemDecoration(int firstTop, int between, int lastBottom) {
        this.firstTop = firstTop;
        this.between = between;
        this.lastBottom = lastBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position, so it gets no offsets
        // from here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        // With three items, position 0 gets firstTop, position 1 gets between, and position 2 gets
        // between on top and lastBottom below. A single item gets firstTop and lastBottom.
        outRect.top = position == 0 ? firstTop : between;
        outRect.bottom = position == count - 1 ? lastBottom : 0;
    }
}
