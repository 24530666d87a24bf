/*
 * Clips the drawing to the largest circle centred in the view before the ImageView draws, so
 * everything outside that circle is left undrawn.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The round play button of a lesson: its image is clipped to a circle.
 */
public class CircleProgressImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircleProgressImageView(Context context) {
        super(context);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // The radius is half the shorter side: a 100 by 60 view clips to a circle of radius 30 at
        // its centre.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore confine the clip to this draw pass.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
