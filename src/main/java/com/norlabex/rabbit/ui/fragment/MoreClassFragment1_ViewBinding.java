/*
 * Binds MoreClassFragment1's three view fields: the constructor finds financingRlv, mallSRL and
 * emptyRl under source by id and assigns them with the required type, and unbind sets those fields
 * and its own target reference back to null. A required view that is absent or of the wrong type
 * fails the constructor instead of leaving a null field.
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

public class MoreClassFragment1_ViewBinding implements Unbinder {
  private MoreClassFragment1 target;

  @UiThread
  public MoreClassFragment1_ViewBinding(MoreClassFragment1 target, View source) {
    this.target = target;

    target.financingRlv = Utils.findRequiredViewAsType(source, R.id.financingRlv, "field 'financingRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreClassFragment1 target = this.target;
    // The target is cleared on the first unbind, so a second call throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financingRlv = null;
    target.mallSRL = null;
    target.emptyRl = null;
  }
}
