/*
 * Binds AllShopCateActivity's title, back image and two recycler views to its fields, and routes
 * back-image clicks to the activity's onClick; unbind undoes both. The one-argument constructor
 * searches the window's decor view, while the two-argument one looks up each id in the given
 * source view and fails if a view is missing or has the wrong type. Only the back view is kept
 * here, so unbind can detach its listener after nulling the activity's fields.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class AllShopCateActivity_ViewBinding implements Unbinder {
  private AllShopCateActivity target;

  /**
   * Held only so unbind can remove the click listener that the constructor sets on this view.
   */
  private View backViewRef;

  @UiThread
  public AllShopCateActivity_ViewBinding(AllShopCateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllShopCateActivity_ViewBinding(final AllShopCateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backViewRef = view;
    // Clicks reach the activity's onClick through ButterKnife's debouncing listener, so rapid
    // repeat taps do not each trigger it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.selectRequirementRV = Utils.findRequiredViewAsType(source, R.id.selectRequirementRV, "field 'selectRequirementRV'", RecyclerView.class);
    target.cateRlv = Utils.findRequiredViewAsType(source, R.id.cateRlv, "field 'cateRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllShopCateActivity target = this.target;
    // A second unbind throws instead of doing nothing; because target is nulled just below, any
    // later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.titleTV = null;
    target.selectRequirementRV = null;
    target.cateRlv = null;

    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
