/*
 * Binds a ClassListFragment1 to its list, refresh layout and empty view under a root: the
 * constructor looks each up by id, checks its type and stores it in the fragment, and unbind nulls
 * those fields again, once only.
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

public class ClassListFragment1_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second call finds it null and throws.
   */
  private ClassListFragment1 target;

  @UiThread
  public ClassListFragment1_ViewBinding(ClassListFragment1 target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws here, so the layout must contain all three views.
    target.providerRlv = Utils.findRequiredViewAsType(source, R.id.providerRlv, "field 'providerRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassListFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.providerRlv = null;
    target.mallSRL = null;
    target.emptyRl = null;
  }
}
