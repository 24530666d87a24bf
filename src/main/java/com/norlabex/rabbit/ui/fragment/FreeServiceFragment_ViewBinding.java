/*
 * Binds the FreeServiceFragment's provider list, refresh layout and empty-state layout from the
 * inflated view tree, and nulls them again on unbind.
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

public class FreeServiceFragment_ViewBinding implements Unbinder {
  private FreeServiceFragment target;

  @UiThread
  public FreeServiceFragment_ViewBinding(FreeServiceFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, and
    // the message names the field.
    target.providerRlv = Utils.findRequiredViewAsType(source, R.id.providerRlv, "field 'providerRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeServiceFragment target = this.target;
    // A repeated unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.providerRlv = null;
    target.mallSRL = null;
    target.emptyRl = null;
  }
}
