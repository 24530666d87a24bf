/*
 * Connects the list fragment's annotated view fields to the views in its inflated layout, looking
 * each one up by id and type, and clears those fields again on unbind. The constructor is the
 * binding step and unbind is the release step. Each binding object can be unbound only once.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RunProviderListFragment_ViewBinding implements Unbinder {
  private RunProviderListFragment target;

  @UiThread
  public RunProviderListFragment_ViewBinding(RunProviderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.providerRlv = Utils.findRequiredViewAsType(source, R.id.providerRlv, "field 'providerRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", LinearLayout.class);
    target.btn_publish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btn_publish'", Button.class);
    target.btn_content = Utils.findRequiredViewAsType(source, R.id.btn_content, "field 'btn_content'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunProviderListFragment target = this.target;
    // A second unbind call fails here because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view fields so that any later call is rejected.
    this.target = null;

    target.providerRlv = null;
    target.mallSRL = null;
    target.emptyRl = null;
    target.btn_publish = null;
    target.btn_content = null;
  }
}
