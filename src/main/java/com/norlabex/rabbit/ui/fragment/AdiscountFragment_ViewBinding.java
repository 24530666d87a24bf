/*
 * Binds AdiscountFragment's three view fields to views found by id under the given root view, and
 * clears them again on unbind. Each lookup throws if its view is missing or has the wrong type.
 * Unbind may run only once, because a second call finds the target already cleared and throws.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdiscountFragment_ViewBinding implements Unbinder {
  private AdiscountFragment target;

  @UiThread
  public AdiscountFragment_ViewBinding(AdiscountFragment target, View source) {
    this.target = target;

    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.goodsOrderSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.recyclelist = Utils.findRequiredViewAsType(source, R.id.goodsOrderRV, "field 'recyclelist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes the guard above trip on any later call.
    this.target = null;

    target.mallSRL = null;
    target.emptyRl = null;
    target.recyclelist = null;
  }
}
