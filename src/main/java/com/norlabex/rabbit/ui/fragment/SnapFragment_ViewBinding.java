/*
 * Connects SnapFragment's three view fields to views in the inflated layout and releases them
 * again. The constructor looks up each required view by id and casts it to the field's type.
 * unbind clears the target reference before nulling the fields, so a second call throws.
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

public class SnapFragment_ViewBinding implements Unbinder {
  private SnapFragment target;

  @UiThread
  public SnapFragment_ViewBinding(SnapFragment target, View source) {
    this.target = target;

    // A missing view or a wrong type makes the lookup throw, and the quoted text names the field
    // in that error message.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.emptyRl = null;
    target.hotSRl = null;
  }
}
