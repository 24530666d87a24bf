// Replacement of hedgehog's RatingBar (com.hedgehog.ratingbar) for running here: a row of five stars, set by code or by tapping a star, telling its listener of the change.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int FILLED_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private boolean mClickable = true;
    private float mStar;
    private OnRatingChangeListener mOnRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet goes only to LinearLayout here, so layout attributes such as star count,
     * star size and star images are ignored and five drawn stars are always used, unlike the
     * library's RatingBar, which reads these from its own styleable attributes.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (16 * density + 0.5f);
        int gap = (int) (4 * density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            final int count = i + 1;
            star.setOnClickListener(v -> {
                if (mClickable) {
                    setStar(count);
                    if (mOnRatingChangeListener != null) {
                        mOnRatingChangeListener.onRatingChange(count);
                    }
                }
            });
            addView(star, lp);
        }
        setStar(0);
    }

    /** Whether a tap on a star changes the rating. */
    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    /** Shows the given number of stars filled; a half star shows half filled. */
    public void setStar(float starCount) {
        mStar = Math.max(0, Math.min(STAR_COUNT, starCount));
        for (int i = 0; i < getChildCount(); i++) {
            float fill = Math.max(0, Math.min(1, mStar - i));
            ((ImageView) getChildAt(i)).setImageDrawable(new StarDrawable(fill));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    /** A five-pointed star, filled from the left by the given fraction. */
    private static class StarDrawable extends Drawable {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mFill;

        StarDrawable(float fill) {
            mFill = fill;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            Path path = new Path();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            float outer = Math.min(bounds.width(), bounds.height()) / 2f;
            float inner = outer * 0.4f;
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(path, mPaint);
            if (mFill > 0) {
                canvas.save();
                canvas.clipRect(bounds.left, bounds.top, bounds.left + bounds.width() * mFill, bounds.bottom);
                mPaint.setColor(FILLED_COLOR);
                canvas.drawPath(path, mPaint);
                canvas.restore();
            }
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
