/*
 * Connects a SelectRequirementTwoActivity to its title text and its two category lists, and sends
 * clicks on the back area to the activity's onClick through a debouncing listener. The constructor
 * fails through Utils if any of these ids is missing or has the wrong type. unbind clears the
 * three fields and the listener; a second call throws because the stored target is already null.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class SelectRequirementTwoActivity_ViewBinding implements Unbinder {
  private SelectRequirementTwoActivity target;

  private View view7f080095;

  @UiThread
  public SelectRequirementTwoActivity_ViewBinding(SelectRequirementTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRequirementTwoActivity_ViewBinding(final SelectRequirementTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.leftCategoryRV = Utils.findRequiredViewAsType(source, R.id.leftCategoryRV, "field 'leftCategoryRV'", RecyclerView.class);
    target.rightCategoryRV = Utils.findRequiredViewAsType(source, R.id.rightCategoryRV, "field 'rightCategoryRV'", RecyclerView.class);
    // The activity has no field for backRL, so this binding keeps the view only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.backRL, "method 'onClick'");
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRequirementTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.leftCategoryRV = null;
    target.rightCategoryRV = null;

    view7f080095.setOnClickListener(null);
    view7f080095 = null;
  }
}
