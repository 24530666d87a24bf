/*
 * Butter Knife binder for MyShopActivity. The constructor looks up the list, refresh layout, empty
 * placeholder and title in the given root and writes them into the activity's fields, and it wires
 * the back button to the activity's onClick through a debouncing listener. unbind reverses this by
 * nulling the fields and the listener, and it may run only once per binder.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyShopActivity_ViewBinding implements Unbinder {
  private MyShopActivity target;

  private View backIVView;

  @UiThread
  public MyShopActivity_ViewBinding(MyShopActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted text names the field in that failure.
    target.financingRlv = Utils.findRequiredViewAsType(source, R.id.financingRlv, "field 'financingRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    // The back view has no field in the activity and is kept here only so unbind can remove its
    // listener.
    backIVView = view;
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
    MyShopActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financingRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;
    target.titleTV = null;

    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
