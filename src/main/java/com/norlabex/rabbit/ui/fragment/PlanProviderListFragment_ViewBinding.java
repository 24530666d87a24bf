/*
 * Looks up the five views of PlanProviderListFragment by id and stores them in its fields; unbind
 * clears them again.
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

public class PlanProviderListFragment_ViewBinding implements Unbinder {
  private PlanProviderListFragment target;

  @UiThread
  public PlanProviderListFragment_ViewBinding(PlanProviderListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // naming the field in its message.
    target.providerRlv = Utils.findRequiredViewAsType(source, R.id.providerRlv, "field 'providerRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", LinearLayout.class);
    target.btn_publish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btn_publish'", Button.class);
    target.btn_content = Utils.findRequiredViewAsType(source, R.id.btn_content, "field 'btn_content'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanProviderListFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.providerRlv = null;
    target.mallSRL = null;
    target.emptyRl = null;
    target.btn_publish = null;
    target.btn_content = null;
  }
}
