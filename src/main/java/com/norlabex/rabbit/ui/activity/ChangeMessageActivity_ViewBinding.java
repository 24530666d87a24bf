/*
 * Connects ChangeMessageActivity's view fields and its two click handlers to views found by id
 * under a root view, and unbind undoes both. The one-argument constructor uses the activity
 * window's decor view as the root; each lookup throws if its id is missing, naming the quoted
 * field or method in the message. SenextTV and backIV both route clicks to the activity's onClick,
 * and their views are kept so unbind can remove the listeners. unbind may run once; a second call
 * throws IllegalStateException.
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

public class ChangeMessageActivity_ViewBinding implements Unbinder {
  private ChangeMessageActivity target;

  private View view2131230754;

  private View view2131230866;

  @UiThread
  public ChangeMessageActivity_ViewBinding(ChangeMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMessageActivity_ViewBinding(final ChangeMessageActivity target, View source) {
    this.target = target;

    View view;
    target.messageSRL = Utils.findRequiredViewAsType(source, R.id.messageSRL, "field 'messageSRL'", SmartRefreshLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.messageRV = Utils.findRequiredViewAsType(source, R.id.messageRV, "field 'messageRV'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    view2131230754 = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until the main
    // thread re-enables it, so a quick double tap doesn't toggle the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    ChangeMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageSRL = null;
    target.titleTV = null;
    target.emptyRl = null;
    target.messageRV = null;
    target.emptyView = null;
    target.SenextTV = null;

    // The listeners are removed through the kept views because the activity fields that pointed at
    // them are already null.
    view2131230754.setOnClickListener(null);
    view2131230754 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
