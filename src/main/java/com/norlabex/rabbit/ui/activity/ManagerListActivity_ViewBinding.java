/*
 * Binds ManagerListActivity's three fields to views under a root view and sends clicks on backIV
 * to onClick; unbind clears the fields and that listener. The one-argument constructor searches
 * from the window's decor view.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManagerListActivity_ViewBinding implements Unbinder {
  private ManagerListActivity target;

  /**
   * backIV has no field in the activity, so the view is kept here only so that unbind can remove
   * its listener.
   */
  private View view2131230866;

  @UiThread
  public ManagerListActivity_ViewBinding(ManagerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerListActivity_ViewBinding(final ManagerListActivity target, View source) {
    this.target = target;

    View view;
    target.providerRlv = Utils.findRequiredViewAsType(source, R.id.providerRlv, "field 'providerRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // Required lookup: a layout without backIV makes binding throw, and the message names the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerListActivity target = this.target;
    // A second call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.providerRlv = null;
    target.refreshLayout = null;
    target.titleTV = null;

    // Removing the listener drops the anonymous listener's reference back to the activity.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
