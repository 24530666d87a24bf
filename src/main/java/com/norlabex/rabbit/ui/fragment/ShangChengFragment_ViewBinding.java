/*
 * Connects ShangChengFragment's three view fields to the views with matching ids in the given
 * layout, and clears them again on unbind. findRequiredViewAsType fails if a view is missing or
 * has the wrong type.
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

public class ShangChengFragment_ViewBinding implements Unbinder {
  private ShangChengFragment target;

  @UiThread
  public ShangChengFragment_ViewBinding(ShangChengFragment target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangChengFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of running
    // twice.
    this.target = null;

    target.rl = null;
    target.mallSRL = null;
    target.emptyRl = null;
  }
}
