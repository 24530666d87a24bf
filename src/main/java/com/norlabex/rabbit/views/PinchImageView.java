/*
 * The shown matrix is baseMatrix, which fits the drawable into the view, followed by outerMatrix,
 * which holds the user's zoom and pan in view pixels. Gesture callbacks change only outerMatrix
 * and then call applyMatrix, which clamps the pan and passes the product to setImageMatrix. A new
 * drawable resets outerMatrix and refits; a size change refits but keeps outerMatrix.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image view for looking at one picture: the picture fits the view, two fingers zoom it (1x to
 * 4x), one finger drags it when zoomed, and a double tap zooms to 2x or back.
 */
public class PinchImageView extends AppCompatImageView {

    /**
     * Upper bound on outerMatrix's scale; the lower bound of 1 is the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Only ever scaled uniformly, so its X scale is the zoom over the fitted size.
     */
    private final Matrix outerMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The MATRIX scale type is what makes setImageMatrix take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamping the product and then recomputing factor lands the zoom exactly on a
                // bound. At 3.5 with a gesture factor of 1.5, target is 4 and the applied factor
                // is 4/3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                factor = target / current;
                outerMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (currentScale() > 1f) {
                    // distanceX and distanceY are the last position minus the new one, hence the
                    // negation so the picture moves with the finger. At scale 1, drags are
                    // ignored.
                    outerMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Scale never drops below 1, so this toggles between fitted (reset) and 2x about
                // the tapped point.
                if (currentScale() > 1f) {
                    outerMatrix.reset();
                } else {
                    outerMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (outerMatrix == null) {
            // Called from the super constructor, for an image set in XML; sized later.
            return;
        }
        outerMatrix.reset();
        fitBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBase();
    }

    /**
     * Centres the picture and scales it to fit inside the view.
     */
    private void fitBase() {
        Drawable drawable = getDrawable();
        // With no drawable, no laid-out size, or no positive intrinsic size (a plain colour
        // drawable reports -1), there is nothing to fit, and the previous baseMatrix stays.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(
                new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private float currentScale() {
        float[] values = new float[9];
        outerMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoomed picture from being dragged away from the view's edges, then shows it.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(outerMatrix);
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = 0;
            float dy = 0;
            // A picture narrower than the view is centred; a wider one has any gap at an edge
            // closed. In a 1000-pixel view, bounds 600 wide at left 50 give dx 150, and bounds
            // 1500 wide at left 100 give dx -100.
            if (bounds.width() <= getWidth()) {
                dx = (getWidth() - bounds.width()) / 2f - bounds.left;
            } else if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < getWidth()) {
                dx = getWidth() - bounds.right;
            }
            if (bounds.height() <= getHeight()) {
                dy = (getHeight() - bounds.height()) / 2f - bounds.top;
            } else if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < getHeight()) {
                dy = getHeight() - bounds.bottom;
            }
            // The correction goes into outerMatrix so later gestures start from the clamped
            // position, and drawMatrix is rebuilt to include it.
            outerMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(outerMatrix);
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, a pager around the view must not take the drag.
            getParent().requestDisallowInterceptTouchEvent(currentScale() > 1f);
        }
        // Consuming every event keeps both detectors receiving the whole gesture, from the first
        // down to the last up.
        return true;
    }
}
