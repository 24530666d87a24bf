/*
 * Connects PartmentFragment to its layout by finding the list and the refresh layout by id and
 * storing them in the fragment's fields. unbind clears both fields and throws if it is called a
 * second time.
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

public class PartmentFragment_ViewBinding implements Unbinder {
  private PartmentFragment target;

  @UiThread
  public PartmentFragment_ViewBinding(PartmentFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name when its id is missing from fragment_partment.
    target.partmentRlv = Utils.findRequiredViewAsType(source, R.id.partmentRlv, "field 'partmentRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partmentRlv = null;
    target.mallSRL = null;
  }
}
