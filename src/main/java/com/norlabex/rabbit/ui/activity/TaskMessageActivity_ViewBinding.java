/*
 * Butter Knife view binding for TaskMessageActivity. It looks up five views into fields and wires
 * the SenextTV and backIV taps to onClick through debouncing listeners. unbind nulls those fields
 * and detaches the listeners, and a second unbind call throws IllegalStateException.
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

public class TaskMessageActivity_ViewBinding implements Unbinder {
  private TaskMessageActivity target;

  private View senextTVView;
  private View backIVView;

  @UiThread
  public TaskMessageActivity_ViewBinding(TaskMessageActivity target) {
    // With no source view given, lookups start from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskMessageActivity_ViewBinding(final TaskMessageActivity target, View source) {
    this.target = target;

    View view;
    target.messageSRL = Utils.findRequiredViewAsType(source, R.id.messageSRL, "field 'messageSRL'", SmartRefreshLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.messageRV = Utils.findRequiredViewAsType(source, R.id.messageRV, "field 'messageRV'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    // SenextTV is both a field and a click target, so it is found once as a View, cast into the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    senextTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backIV has no field, only a listener, so its view is kept just to detach that listener in
    // unbind.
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
    TaskMessageActivity target = this.target;
    // A cleared target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageSRL = null;
    target.titleTV = null;
    target.emptyRl = null;
    target.messageRV = null;
    target.emptyView = null;
    target.SenextTV = null;

    // Removing the listeners drops their references to the activity.
    senextTVView.setOnClickListener(null);
    senextTVView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
