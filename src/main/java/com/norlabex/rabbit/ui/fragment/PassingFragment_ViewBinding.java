/*
 * Connects PassingFragment to its layout. The constructor finds the list, the refresh layout and
 * the empty layout by id, casts each to its field's type and stores it in the fragment. unbind
 * nulls those three fields and throws if the binding was already cleared.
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

public class PassingFragment_ViewBinding implements Unbinder {
  private PassingFragment target;

  @UiThread
  public PassingFragment_ViewBinding(PassingFragment target, View source) {
    this.target = target;

    target.financingRlv = Utils.findRequiredViewAsType(source, R.id.financingRlv, "field 'financingRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view with this id must be a RelativeLayout to match the field type; any other type makes
    // the lookup throw.
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.financingRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;
  }
}
