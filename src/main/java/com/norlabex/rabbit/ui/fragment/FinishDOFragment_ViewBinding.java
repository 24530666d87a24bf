/*
 * Looks up the three views FinishDOFragment uses (its list, its empty view and its refresh layout)
 * by id and stores them in the fragment's fields. unbind sets those fields back to null and works
 * only once; a second call throws.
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

public class FinishDOFragment_ViewBinding implements Unbinder {
  private FinishDOFragment target;

  @UiThread
  public FinishDOFragment_ViewBinding(FinishDOFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is of another type. The quoted text
    // names the field in that error.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishDOFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call trips the guard above.
    this.target = null;

    target.recycle = null;
    target.emptyRl = null;
    target.hotSRl = null;
  }
}
