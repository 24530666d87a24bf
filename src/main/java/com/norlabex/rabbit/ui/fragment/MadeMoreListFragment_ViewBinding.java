/*
 * Looks up the three views MadeMoreListFragment uses by id and stores them in its fields. unbind()
 * nulls them, and a second call throws.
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

public class MadeMoreListFragment_ViewBinding implements Unbinder {
  private MadeMoreListFragment target;

  @UiThread
  public MadeMoreListFragment_ViewBinding(MadeMoreListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type.
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.providerRlv = Utils.findRequiredViewAsType(source, R.id.financingRlv, "field 'providerRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MadeMoreListFragment target = this.target;
    // The target is nulled before its fields are, so a repeated unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mallSRL = null;
    target.emptyRl = null;
    target.providerRlv = null;
  }
}
