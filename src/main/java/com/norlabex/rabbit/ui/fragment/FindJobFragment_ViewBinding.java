/*
 * Connects FindJobFragment's four annotated view fields: the refresh layout, the empty view and
 * the two lists. The constructor looks up each id in the source view, checked against its expected
 * type, and assigns it. unbind nulls the same fields and clears its target reference, so calling
 * it twice throws IllegalStateException.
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

public class FindJobFragment_ViewBinding implements Unbinder {
  private FindJobFragment target;

  @UiThread
  public FindJobFragment_ViewBinding(FindJobFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or has a different view type, naming
    // the field in the error.
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.recycleTag = Utils.findRequiredViewAsType(source, R.id.recycleTag, "field 'recycleTag'", RecyclerView.class);
    target.recyclelist = Utils.findRequiredViewAsType(source, R.id.recyclelist, "field 'recyclelist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindJobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mallSRL = null;
    target.emptyRl = null;
    target.recycleTag = null;
    target.recyclelist = null;
  }
}
