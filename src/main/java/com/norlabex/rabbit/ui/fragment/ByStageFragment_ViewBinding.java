/*
 * Binds ByStageFragment's list, refresh layout and empty view from the inflated layout by id,
 * failing if any of them is missing; unbind sets those fields back to null. There are no click
 * handlers, so nothing else needs detaching.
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

public class ByStageFragment_ViewBinding implements Unbinder {
  private ByStageFragment target;

  @UiThread
  public ByStageFragment_ViewBinding(ByStageFragment target, View source) {
    this.target = target;

    target.financingRlv = Utils.findRequiredViewAsType(source, R.id.financingRlv, "field 'financingRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ByStageFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financingRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;
  }
}
