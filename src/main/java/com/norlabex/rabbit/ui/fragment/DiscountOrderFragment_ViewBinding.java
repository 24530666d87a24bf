/*
 * Binds DiscountOrderFragment's seven view fields. The constructor looks up each field by id in
 * the source view and assigns it, failing when a view is missing or of another type. unbind()
 * clears the target reference first, so a second call throws IllegalStateException, and then nulls
 * every field.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscountOrderFragment_ViewBinding implements Unbinder {
  private DiscountOrderFragment target;

  @UiThread
  public DiscountOrderFragment_ViewBinding(DiscountOrderFragment target, View source) {
    this.target = target;

    target.financingRlv = Utils.findRequiredViewAsType(source, R.id.financingRlv, "field 'financingRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // emptyRl maps to the emptyRls id; tv_name, tag, gaga and rl use ids of the same names.
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRls, "field 'emptyRl'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.gaga = Utils.findRequiredViewAsType(source, R.id.gaga, "field 'gaga'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any later use of them meets null.
    target.financingRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;
    target.tv_name = null;
    target.tag = null;
    target.gaga = null;
    target.rl = null;
  }
}
