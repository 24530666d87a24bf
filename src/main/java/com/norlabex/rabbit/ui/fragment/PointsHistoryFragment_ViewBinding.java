/*
 * Looks up the list, refresh layout and empty panel of PointsHistoryFragment by id and stores them
 * in its fields; unbind clears them again.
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

public class PointsHistoryFragment_ViewBinding implements Unbinder {
  private PointsHistoryFragment target;

  @UiThread
  public PointsHistoryFragment_ViewBinding(PointsHistoryFragment target,
      View source) {
    this.target = target;

    // Throws if an id is missing from source or the view has another type; the message names the
    // field, such as 'potinsSRL'.
    target.pointsRlv = Utils.findRequiredViewAsType(source, R.id.pointsRlv, "field 'pointsRlv'", RecyclerView.class);
    target.potinsSRL = Utils.findRequiredViewAsType(source, R.id.potinsSRL, "field 'potinsSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsHistoryFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointsRlv = null;
    target.potinsSRL = null;
    target.emptyRl = null;
  }
}
