/*
 * Binds SecondCateFragment's requirementCateRlv from the inflated layout and clears it again in
 * unbind; a missing or wrongly typed view fails at construction.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class SecondCateFragment_ViewBinding implements Unbinder {
  private SecondCateFragment target;

  @UiThread
  public SecondCateFragment_ViewBinding(SecondCateFragment target, View source) {
    this.target = target;

    target.requirementCateRlv = Utils.findRequiredViewAsType(source, R.id.requirementCateRlv, "field 'requirementCateRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCateFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requirementCateRlv = null;
  }
}
