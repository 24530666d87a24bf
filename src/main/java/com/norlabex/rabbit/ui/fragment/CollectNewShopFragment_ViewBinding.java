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

/**
 * Binds the fragment's view fields to their views and clears them again on unbind.
 */
public class CollectNewShopFragment_ViewBinding implements Unbinder {
  private CollectNewShopFragment target;

  @UiThread
  public CollectNewShopFragment_ViewBinding(CollectNewShopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another view type, so the layout
    // must contain all three views.
    target.financingRlv = Utils.findRequiredViewAsType(source, R.id.financingRlv, "field 'financingRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectNewShopFragment target = this.target;
    // Unbinding is allowed only once. A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financingRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;
  }
}
