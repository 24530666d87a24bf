// Replacement of ParticleSmasher (com.fadai.particlesmasher) for running here: a full-window overlay on the activity that draws views bursting into particles.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ParticleSmasher extends View {

    private final List<SmashAnimator> mAnimators = new ArrayList<>();
    private final int[] mLocation = new int[2];

    public ParticleSmasher(Activity activity) {
        super(activity);
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        rootView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Prepares the burst of the given view; call start() on the result. */
    public SmashAnimator with(View view) {
        return new SmashAnimator(this, view);
    }

    /** Shows a view again after its burst. */
    public void reShowView(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    void addAnimator(SmashAnimator animator) {
        mAnimators.add(animator);
    }

    void removeAnimator(SmashAnimator animator) {
        mAnimators.remove(animator);
        invalidate();
    }

    /** The top left of the view in this overlay's coordinates. */
    int[] locate(View view) {
        int[] result = new int[2];
        view.getLocationInWindow(result);
        getLocationInWindow(mLocation);
        result[0] -= mLocation[0];
        result[1] -= mLocation[1];
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (SmashAnimator animator : mAnimators) {
            animator.draw(canvas);
        }
    }
}
