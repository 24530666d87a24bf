/*
 * Binds MyPostisabitofahitFragment's list, empty layout and refresh layout fields to views found
 * by id in the inflated layout. unbind sets all three back to null.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPostisabitofahitFragment_ViewBinding implements Unbinder {
  private MyPostisabitofahitFragment target;

  @UiThread
  public MyPostisabitofahitFragment_ViewBinding(final MyPostisabitofahitFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain rv, emptyRl and mallSRL.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPostisabitofahitFragment target = this.target;
    // Because target is cleared just below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.emptyRl = null;
    target.mallSRL = null;
  }
}
