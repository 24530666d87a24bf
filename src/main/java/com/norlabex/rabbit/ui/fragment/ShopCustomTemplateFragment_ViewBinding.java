/*
 * Butter Knife binding for ShopCustomTemplateFragment: the constructor finds the grid RecyclerView
 * and the SmartRefreshLayout in the inflated view and assigns them to the fragment, and unbind
 * sets both fields back to null. A layout lacking either id, or holding the wrong view type, makes
 * binding fail at once.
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

public class ShopCustomTemplateFragment_ViewBinding implements Unbinder {
  private ShopCustomTemplateFragment target;

  @UiThread
  public ShopCustomTemplateFragment_ViewBinding(ShopCustomTemplateFragment target, View source) {
    this.target = target;

    target.shopsListRlv = Utils.findRequiredViewAsType(source, R.id.shopsListRlv, "field 'shopsListRlv'", RecyclerView.class);
    // Same lookup rules as above: the id must exist and the view must be a SmartRefreshLayout.
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCustomTemplateFragment target = this.target;
    // unbind works once; after the first call target is null and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopsListRlv = null;
    target.mallSRL = null;
  }
}
