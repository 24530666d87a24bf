/*
 * Binds ShopFreeTemplateFragment's list and refresh layout to the views with ids shopsListRlv and
 * mallSRL, throwing if either is missing or of another type. unbind() nulls both fields, and a
 * second call throws.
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

public class ShopFreeTemplateFragment_ViewBinding implements Unbinder {
  private ShopFreeTemplateFragment target;

  @UiThread
  public ShopFreeTemplateFragment_ViewBinding(ShopFreeTemplateFragment target, View source) {
    this.target = target;

    target.shopsListRlv = Utils.findRequiredViewAsType(source, R.id.shopsListRlv, "field 'shopsListRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Clearing target before nulling the fields is what makes a repeated unbind fail with
    // IllegalStateException.
    ShopFreeTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopsListRlv = null;
    target.mallSRL = null;
  }
}
