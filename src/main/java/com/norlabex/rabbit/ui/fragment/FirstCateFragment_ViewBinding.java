/*
 * Binds the FirstCateFragment's category RecyclerView from the inflated view tree and clears it on
 * unbind.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class FirstCateFragment_ViewBinding implements Unbinder {
  private FirstCateFragment target;

  @UiThread
  public FirstCateFragment_ViewBinding(FirstCateFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.requirementCateRlv = Utils.findRequiredViewAsType(source, R.id.requirementCateRlv, "field 'requirementCateRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstCateFragment target = this.target;
    // Unbinding twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requirementCateRlv = null;
  }
}
