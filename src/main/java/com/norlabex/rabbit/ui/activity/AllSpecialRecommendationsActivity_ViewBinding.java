/*
 * Binds AllSpecialRecommendationsActivity's back image, title, list, refresh layout and empty view
 * to its fields, and routes back-image clicks to its onClick. Views are found by id in the given
 * source view, or in the window's decor view with the one-argument constructor, and each lookup
 * fails if the view is missing or has the wrong type. unbind nulls those fields and removes the
 * back view's listener; calling it a second time throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllSpecialRecommendationsActivity_ViewBinding implements Unbinder {
  private AllSpecialRecommendationsActivity target;

  /**
   * Held only so unbind can detach the click listener set below.
   */
  private View backViewRef;

  @UiThread
  public AllSpecialRecommendationsActivity_ViewBinding(AllSpecialRecommendationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSpecialRecommendationsActivity_ViewBinding(final AllSpecialRecommendationsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backViewRef = view;
    // The debouncing listener forwards the click to the activity's onClick, which finishes the
    // screen for the back id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.recyclelist = Utils.findRequiredViewAsType(source, R.id.recyclelist, "field 'recyclelist'", RecyclerView.class);
    // The refreshLayout field is bound to the mallSRL id, so renaming either side must keep this
    // pairing.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSpecialRecommendationsActivity target = this.target;
    // A null target marks bindings already cleared; it is nulled next so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.titleTV = null;
    target.recyclelist = null;
    target.refreshLayout = null;
    target.emptyRl = null;

    // Removing the listener stops the view from calling back into the released activity.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
