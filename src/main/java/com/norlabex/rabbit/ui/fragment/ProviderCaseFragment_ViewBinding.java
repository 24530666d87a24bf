/*
 * Binds the bannerIv image view of ProviderCaseFragment by id, and unbind clears that field once;
 * a second unbind throws.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ProviderCaseFragment_ViewBinding implements Unbinder {
  private ProviderCaseFragment target;

  @UiThread
  public ProviderCaseFragment_ViewBinding(ProviderCaseFragment target, View source) {
    this.target = target;

    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.bannerIv, "field 'bannerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderCaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerIv = null;
  }
}
