/*
 * Extends the platform Gallery so each child is turned about its vertical axis and shrunk
 * according to how far its centre lies from the gallery's centre; getChildStaticTransformation
 * builds that matrix. getChildDrawingOrder puts the selected child on top of the others. init
 * turns both hooks on and sets a 10dp gap between covers.
 */
package com.norlabex.rabbit.views.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A horizontal strip of covers: the centred one is full size, the others shrink and turn away
 * with their distance from the centre.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    private static final float UNSELECTED_SCALE = 0.75f;
    private static final int MAX_ROTATION = 30;

    private final Camera camera = new Camera();

    public FancyCoverFlow(Context context) {
        super(context);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Without these two flags, Gallery calls neither getChildStaticTransformation nor
        // getChildDrawingOrder.
        setStaticTransformationsEnabled(true);
        setChildrenDrawingOrderEnabled(true);
        dp2px();
    }

    /**
     * Sets the gap between covers to 10dp, converted for this screen.
     */
    public void dp2px() {
        // Adding 0.5 rounds to the nearest pixel: at density 2.75, 27.5 + 0.5 truncates to 28.
        setSpacing((int) (10 * getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The selected cover is drawn last, so it lies on top of its neighbours.
        int selected = getSelectedItemPosition() - getFirstVisiblePosition();
        if (selected < 0 || selected >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return selected;
        }
        // With 5 children and selected 2, i = 0 to 4 map to 0, 1, 3, 4, 2: the children after the
        // selected one move down a slot, and the selected one fills the last slot.
        return i >= selected ? i + 1 : i;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int center = getWidth() / 2;
        int childCenter = child.getLeft() + child.getWidth() / 2;
        // Forced to at least 1 so a zero-width child does not divide by zero; the offset is then
        // clamped to -1..1, reached by a child a full width or more off centre.
        int childWidth = Math.max(1, child.getWidth());
        float offset = Math.max(-1f, Math.min(1f, (float) (childCenter - center) / childWidth));
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        Matrix matrix = t.getMatrix();
        camera.save();
        // save and restore keep one child's rotation from carrying over to the next; a full offset
        // turns the child 30 degrees, in the direction opposite to the offset's sign.
        camera.rotateY(-offset * MAX_ROTATION);
        camera.getMatrix(matrix);
        camera.restore();
        // Scale falls from 1 at the centre to 0.75 at a full offset; an offset of 0.5 gives 0.875.
        float scale = 1f - (1f - UNSELECTED_SCALE) * Math.abs(offset);
        // Moving the child's centre to the origin first and back last makes both the rotation and
        // the scale pivot on that centre.
        matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
        return true;
    }
}
