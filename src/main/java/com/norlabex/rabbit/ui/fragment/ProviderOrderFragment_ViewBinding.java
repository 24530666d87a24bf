/*
 * Fills the three bound view fields of ProviderOrderFragment from the inflated layout and clears
 * them on unbind. findRequiredViewAsType fails when an id is missing or of the wrong type.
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

public class ProviderOrderFragment_ViewBinding implements Unbinder {
  private ProviderOrderFragment target;

  @UiThread
  public ProviderOrderFragment_ViewBinding(ProviderOrderFragment target, View source) {
    this.target = target;

    target.goodsOrderSRL = Utils.findRequiredViewAsType(source, R.id.goodsOrderSRL, "field 'goodsOrderSRL'", SmartRefreshLayout.class);
    target.goodsOrderRV = Utils.findRequiredViewAsType(source, R.id.goodsOrderRV, "field 'goodsOrderRV'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderOrderFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsOrderSRL = null;
    target.goodsOrderRV = null;
    target.emptyRl = null;
  }
}
