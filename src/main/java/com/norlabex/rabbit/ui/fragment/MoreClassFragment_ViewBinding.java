/*
 * Binds MoreClassFragment's three view fields: the constructor looks up financingRlv, mallSRL and
 * emptyRl under source by id and casts each to its field type, and unbind nulls them along with
 * its target reference. A missing or mismatched view makes the constructor throw instead of
 * leaving a null field.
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

public class MoreClassFragment_ViewBinding implements Unbinder {
  private MoreClassFragment target;

  @UiThread
  public MoreClassFragment_ViewBinding(MoreClassFragment target, View source) {
    this.target = target;

    target.financingRlv = Utils.findRequiredViewAsType(source, R.id.financingRlv, "field 'financingRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreClassFragment target = this.target;
    // Clearing target on the first unbind makes any repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financingRlv = null;
    target.mallSRL = null;
    target.emptyRl = null;
  }
}
