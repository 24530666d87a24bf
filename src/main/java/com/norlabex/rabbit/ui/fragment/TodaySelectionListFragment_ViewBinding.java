/*
 * Links the views that TodaySelectionListFragment declares with @BindView to its inflated layout,
 * and later clears them. The constructor finds each view by id in source and stores it in the
 * matching field. unbind nulls those fields and its own target reference.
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class TodaySelectionListFragment_ViewBinding implements Unbinder {
  private TodaySelectionListFragment target;

  @UiThread
  public TodaySelectionListFragment_ViewBinding(TodaySelectionListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has another type.
    target.goodsListRlv = Utils.findRequiredViewAsType(source, R.id.goodsListRlv, "field 'goodsListRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodaySelectionListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the check above catches any repeat call.
    this.target = null;

    target.goodsListRlv = null;
    target.mallSRL = null;
    target.emptyRl = null;
    target.mHeader = null;
  }
}
