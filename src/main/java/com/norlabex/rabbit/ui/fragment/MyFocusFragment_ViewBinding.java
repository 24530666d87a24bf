/*
 * Binds MyFocusFragment's three view fields: the constructor finds providerRlv, providerSRL and
 * emptyRl under source by id and assigns them with their field types, and unbind nulls those
 * fields and drops the target reference. A missing or wrongly typed view makes the constructor
 * throw instead of leaving a null field.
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

public class MyFocusFragment_ViewBinding implements Unbinder {
  private MyFocusFragment target;

  @UiThread
  public MyFocusFragment_ViewBinding(MyFocusFragment target, View source) {
    this.target = target;

    target.providerRlv = Utils.findRequiredViewAsType(source, R.id.providerRlv, "field 'providerRlv'", RecyclerView.class);
    target.providerSRL = Utils.findRequiredViewAsType(source, R.id.providerSRL, "field 'providerSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusFragment target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.providerRlv = null;
    target.providerSRL = null;
    target.emptyRl = null;
  }
}
