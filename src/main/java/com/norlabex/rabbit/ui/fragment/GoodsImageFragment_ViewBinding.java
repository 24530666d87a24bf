/*
 * Binds GoodsImageFragment's banner ImageView from the inflated view tree and nulls it on unbind.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class GoodsImageFragment_ViewBinding implements Unbinder {
  private GoodsImageFragment target;

  @UiThread
  public GoodsImageFragment_ViewBinding(GoodsImageFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not an ImageView.
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.bannerIv, "field 'bannerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsImageFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerIv = null;
  }
}
