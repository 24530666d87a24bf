/*
 * Copies MyRequirementFragment's refresh layout and recycler view from the inflated view into its
 * fields, and sets them back to null on unbind.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRequirementFragment_ViewBinding implements Unbinder {
  private MyRequirementFragment target;

  @UiThread
  public MyRequirementFragment_ViewBinding(MyRequirementFragment target, View source) {
    this.target = target;

    target.myRequirementSRL = Utils.findRequiredViewAsType(source, R.id.myRequirementSRL, "field 'myRequirementSRL'", SmartRefreshLayout.class);
    target.myRequirementRV = Utils.findRequiredViewAsType(source, R.id.myRequirementRV, "field 'myRequirementRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRequirementFragment target = this.target;
    // A second unbind throws because the first call cleared target; the fields are nulled
    // afterwards so the fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRequirementSRL = null;
    target.myRequirementRV = null;
  }
}
