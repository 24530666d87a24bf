/*
 * Binds PostFragment's refresh layout, RecyclerView and empty layout to views by id, and unbind
 * sets the three fields back to null.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  @UiThread
  public PostFragment_ViewBinding(final PostFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is of another type, so binding
    // needs mallSRL, rv and emptyRl.
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFragment target = this.target;
    // Once target has been cleared, a further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mallSRL = null;
    target.rv = null;
    target.emptyRl = null;
  }
}
