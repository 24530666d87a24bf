/*
 * Gives every item the same offsets through getItemOffsets. When built with a colour, onDraw also
 * fills the strip below each laid-out child, and it does so before the children are drawn. Both
 * methods split horizontal the same way, so the filled strip spans the child plus its side gaps.
 */
package com.norlabex.rabbit.views.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps around list items: horizontal pixels split between each item's left and right, vertical
 * pixels below each item. With a colour, the gaps below items are painted in it.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;
    private final Paint paint;

    public SpacesItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.paint = null;
    }

    public SpacesItemDecoration(int horizontal, int vertical, int color) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.paint = new Paint();
        this.paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The odd pixel goes to the right: horizontal 5 gives left 2 and right 3, so one item's
        // right gap plus the next item's left gap is always 5.
        outRect.left = horizontal / 2;
        outRect.right = horizontal - horizontal / 2;
        outRect.bottom = vertical;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null || vertical <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip starts below the child's bottom margin, where the offset space begins, and
            // is vertical pixels tall.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(child.getLeft() - horizontal / 2, top, child.getRight() + horizontal - horizontal / 2, top + vertical, paint);
        }
    }
}
