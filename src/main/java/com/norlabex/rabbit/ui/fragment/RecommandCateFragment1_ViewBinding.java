/*
 * Binds RecommandCateFragment1's list, empty-state view and refresh layout by looking each one up
 * by id in the inflated view and assigning it to the matching field. unbind sets those three
 * fields to null and drops the target. A second call finds the target already null and throws, so
 * each binding can be cleared only once.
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

public class RecommandCateFragment1_ViewBinding implements Unbinder {
  private RecommandCateFragment1 target;

  @UiThread
  public RecommandCateFragment1_ViewBinding(RecommandCateFragment1 target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that error.
    target.cateListView = Utils.findRequiredViewAsType(source, R.id.cateRlv, "field 'cateListView'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.videoSRL = Utils.findRequiredViewAsType(source, R.id.videoSRL, "field 'videoSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommandCateFragment1 target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateListView = null;
    target.emptyRl = null;
    target.videoSRL = null;
  }
}
