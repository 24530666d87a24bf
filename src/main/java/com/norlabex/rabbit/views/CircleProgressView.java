/*
 * Draws a faint full ring and, over it, a red-orange arc that covers progress out of maxProgress
 * of the circle. Each setter stores its value and invalidates, so the next onDraw shows the new
 * state. Both paints use a 2 dp stroke set up in the constructor.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to the maximum.
 */
public class CircleProgressView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FB5940"));
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke, because a stroke is centred on its path and would
        // otherwise be cut at the padded edges.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // A max of zero or less draws only the background ring, with no division by zero.
        if (maxProgress > 0) {
            // Progress is capped at the max: 30 of 120 sweeps 90 degrees, 150 of 120 sweeps 360.
            float sweep = 360f * Math.min(progress, maxProgress) / maxProgress;
            // A start of -90 degrees puts the arc's start at the top, and a positive sweep runs
            // clockwise.
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
    }
}
