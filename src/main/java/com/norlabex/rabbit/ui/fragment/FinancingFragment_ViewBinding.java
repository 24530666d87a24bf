/*
 * Connects FinancingFragment's three annotated view fields to its layout. The constructor looks up
 * each id inside the source view, checks it against the expected type and assigns it. unbind nulls
 * the same fields and clears its target reference, so a second call throws IllegalStateException.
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

public class FinancingFragment_ViewBinding implements Unbinder {
  private FinancingFragment target;

  @UiThread
  public FinancingFragment_ViewBinding(FinancingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name labels that failure.
    target.financingRlv = Utils.findRequiredViewAsType(source, R.id.financingRlv, "field 'financingRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financingRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;
  }
}
