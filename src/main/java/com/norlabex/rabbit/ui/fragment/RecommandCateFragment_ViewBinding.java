/*
 * Binds RecommandCateFragment's list and refresh layout by looking each up by id in the inflated
 * view and assigning it to its field. unbind sets both fields to null and drops the target. A
 * repeated call then throws.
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

public class RecommandCateFragment_ViewBinding implements Unbinder {
  private RecommandCateFragment target;

  @UiThread
  public RecommandCateFragment_ViewBinding(RecommandCateFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the error.
    target.cateListView = Utils.findRequiredViewAsType(source, R.id.cateRlv, "field 'cateListView'", RecyclerView.class);
    target.videoSRL = Utils.findRequiredViewAsType(source, R.id.videoSRL, "field 'videoSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommandCateFragment target = this.target;
    // The target is null after the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateListView = null;
    target.videoSRL = null;
  }
}
