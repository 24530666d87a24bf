/*
 * Butter Knife binding for ShopCateFragment: the constructor looks up requirementCateRlv in the
 * inflated view and assigns it to the fragment, and unbind clears that field and drops the
 * fragment reference.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ShopCateFragment_ViewBinding implements Unbinder {
  private ShopCateFragment target;

  @UiThread
  public ShopCateFragment_ViewBinding(ShopCateFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks this id or the view is not a RecyclerView.
    target.requirementCateRlv = Utils.findRequiredViewAsType(source, R.id.requirementCateRlv, "field 'requirementCateRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCateFragment target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requirementCateRlv = null;
  }
}
