/*
 * Binds MyServiceActivity's list, title, refresh layout, empty view and contact button by id, and
 * routes clicks on the contact button and backIV to its onClick, as a ButterKnife Unbinder. backIV
 * has no field in the activity, so only its view is kept here for unbind. unbind clears the five
 * fields and both listeners, and throws if called a second time.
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

public class MyServiceActivity_ViewBinding implements Unbinder {
  private MyServiceActivity target;

  private View contactView;
  private View backIVView;

  @UiThread
  public MyServiceActivity_ViewBinding(MyServiceActivity target) {
    // Roots every lookup at the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceActivity_ViewBinding(final MyServiceActivity target, View source) {
    this.target = target;

    View view;
    target.serviceRlv = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'serviceRlv'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'onClick'");
    target.contact = Utils.castView(view, R.id.contact, "field 'contact'", TextView.class);
    contactView = view;
    // The debouncing listener lets a fast double tap on contact open the call dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound for backIV, but the lookup still throws if the layout lacks that id.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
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
    MyServiceActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceRlv = null;
    target.titleTv = null;
    target.refreshLayout = null;
    target.emptyRl = null;
    target.contact = null;

    // Listeners are cleared through the saved views, since target.contact is already null and
    // backIV was never a field.
    contactView.setOnClickListener(null);
    contactView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
