// Replacement of ParticleSmasher's SmashAnimator (com.fadai.particlesmasher) for running here: hides a view and scatters its pixels as fading particles, then tells its listener.
package com.fadai.particlesmasher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SmashAnimator {

    /**
     * The burst always runs for this fixed time in this stub, which has no setter for it, unlike
     * the library's SmashAnimator, which lets the caller set the duration and style before
     * start().
     */
    private static final long DURATION = 1000;
    private static final int STEP = 6;

    private final ParticleSmasher mSmasher;
    private final View mView;
    private final List<Particle> mParticles = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnAnimatorListener mListener;
    private float mProgress;

    SmashAnimator(ParticleSmasher smasher, View view) {
        mSmasher = smasher;
        mView = view;
    }

    public SmashAnimator addAnimatorListener(OnAnimatorListener listener) {
        mListener = listener;
        return this;
    }

    public void start() {
        makeParticles();
        mView.setVisibility(View.INVISIBLE);
        mSmasher.addAnimator(this);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            mSmasher.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSmasher.removeAnimator(SmashAnimator.this);
                if (mListener != null) {
                    mListener.onAnimatorEnd();
                }
            }
        });
        animator.start();
    }

    /** One particle per STEP pixels of the view. */
    private void makeParticles() {
        int width = mView.getWidth();
        int height = mView.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mView.draw(new Canvas(bitmap));
        int[] origin = mSmasher.locate(mView);
        Random random = new Random();
        for (int x = 0; x < width; x += STEP) {
            for (int y = 0; y < height; y += STEP) {
                int color = bitmap.getPixel(x, y);
                if ((color >>> 24) == 0) {
                    continue;
                }
                Particle particle = new Particle();
                particle.x = origin[0] + x;
                particle.y = origin[1] + y;
                particle.color = color;
                particle.speedX = (random.nextFloat() - 0.5f) * width * 2;
                particle.speedY = (random.nextFloat() - 0.8f) * height * 2;
                mParticles.add(particle);
            }
        }
        bitmap.recycle();
    }

    void draw(Canvas canvas) {
        float gravity = mView.getHeight() * 3f;
        for (Particle particle : mParticles) {
            mPaint.setColor(particle.color);
            mPaint.setAlpha((int) (Color.alpha(particle.color) * (1 - mProgress)));
            float x = particle.x + particle.speedX * mProgress;
            float y = particle.y + particle.speedY * mProgress + gravity * mProgress * mProgress;
            canvas.drawCircle(x, y, STEP / 2f, mPaint);
        }
    }

    private static class Particle {
        float x;
        float y;
        int color;
        float speedX;
        float speedY;
    }

    public abstract static class OnAnimatorListener {

        public void onAnimatorEnd() {
        }
    }
}
