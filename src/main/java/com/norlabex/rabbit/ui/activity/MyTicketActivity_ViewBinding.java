/*
 * Butter Knife binder for MyTicketActivity. The constructor resolves the add button, title, list
 * and refresh layout from the given root into the activity's fields. It also routes clicks on the
 * add and back buttons to the activity's onClick through debouncing listeners, and unbind clears
 * those fields and both listeners, throwing if it is called a second time.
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

/**
 * 我的发票
 */
public class MyTicketActivity_ViewBinding implements Unbinder {
  private MyTicketActivity target;

  private View nextTvView;

  private View backIVView;

  @UiThread
  public MyTicketActivity_ViewBinding(MyTicketActivity target) {
    // Searches from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTicketActivity_ViewBinding(final MyTicketActivity target, View source) {
    this.target = target;

    View view;
    // nextTV is both a field and a click target, so it is found once as a plain View, cast to
    // TextView for the field, and kept in nextTvView for unbind.
    view = Utils.findRequiredView(source, R.id.nextTV, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.nextTV, "field 'nextTv'", TextView.class);
    nextTvView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap on
    // add starts the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.ticketRlv = Utils.findRequiredViewAsType(source, R.id.rlv_ticket, "field 'ticketRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_ticket, "field 'refreshLayout'", SmartRefreshLayout.class);
    // backIV has only a click method and no field, so its view is kept only in backIVView.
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
    MyTicketActivity target = this.target;
    // Guards against a double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextTv = null;
    target.titleTv = null;
    target.ticketRlv = null;
    target.refreshLayout = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity.
    nextTvView.setOnClickListener(null);
    nextTvView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
