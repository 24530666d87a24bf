/*
 * Looks up the message screen's views in a root view and stores them into the activity's fields.
 * It also routes clicks on the SenextTV and backIV views to the activity's onClick, and unbind
 * later reverses all of it. Every lookup is required, so construction must come after the
 * activity's content view is set. The two clickable views are held here separately because backIV
 * has no field on the activity, yet its listener must still be cleared.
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

public class StytemMessageActivity_ViewBinding implements Unbinder {
  private StytemMessageActivity target;

  private View SenextTVView;

  private View backIVView;

  @UiThread
  public StytemMessageActivity_ViewBinding(StytemMessageActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StytemMessageActivity_ViewBinding(final StytemMessageActivity target, View source) {
    this.target = target;

    View view;
    target.messageSRL = Utils.findRequiredViewAsType(source, R.id.messageSRL, "field 'messageSRL'", SmartRefreshLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // The description names both the field and the click method, so a lookup failure message says
    // what needed the view.
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    SenextTVView = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.messageRV = Utils.findRequiredViewAsType(source, R.id.messageRV, "field 'messageRV'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    // backIV is looked up only to attach the listener; the activity has no field for it, so the
    // view is remembered only in backIVView.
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
    StytemMessageActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageSRL = null;
    target.titleTV = null;
    target.SenextTV = null;
    target.emptyRl = null;
    target.messageRV = null;
    target.emptyView = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the anonymous listener objects.
    SenextTVView.setOnClickListener(null);
    SenextTVView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
