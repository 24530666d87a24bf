/*
 * Binds the intro screen's pager, hint, indicator and two buttons into a GuideActivity and sends
 * taps on both buttons to its onClick. The constructor fills the fields in order and keeps the two
 * clickable views; unbind must be called once, nulling the fields and removing both listeners.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View jumpTvClickView;
  private View startTvClickView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches the whole window content from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a ViewPager, aborting the rest of the binding.
    target.mGuideVp = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mGuideVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'jumpTv' and method 'onClick'");
    target.jumpTv = Utils.castView(view, R.id.tv_jump, "field 'jumpTv'", TextView.class);
    jumpTvClickView = view;
    // Both button listeners forward to the same onClick, which branches on the view id; quick
    // repeated taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Holds the final constructor argument, so the activity stays reachable until the listener
        // is removed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'startTv' and method 'onClick'");
    target.startTv = Utils.castView(view, R.id.tv_start, "field 'startTv'", TextView.class);
    startTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hintTv'", TextView.class);
    target.mIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'mIndicatorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideVp = null;
    target.jumpTv = null;
    target.startTv = null;
    target.hintTv = null;
    target.mIndicatorLayout = null;

    // Removing listeners releases the captured activity reference held by each button.
    jumpTvClickView.setOnClickListener(null);
    jumpTvClickView = null;
    startTvClickView.setOnClickListener(null);
    startTvClickView = null;
  }
}
