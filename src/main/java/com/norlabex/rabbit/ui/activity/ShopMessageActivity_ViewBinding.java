/*
 * Connects ShopMessageActivity's bound fields and click handler to views in its layout, and undoes
 * that on unbind. The constructor looks up each view by id, assigns it to the activity and wires
 * SenextTV and backIV to onClick through a debouncing listener. It keeps those two views so unbind
 * can detach their listeners later.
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

public class ShopMessageActivity_ViewBinding implements Unbinder {
  private ShopMessageActivity target;

  private View senextTVView;
  private View backIVView;

  /**
   * Searches the activity's whole window, so it needs the content view to be set first.
   */
  @UiThread
  public ShopMessageActivity_ViewBinding(ShopMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMessageActivity_ViewBinding(final ShopMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.messageSRL = Utils.findRequiredViewAsType(source, R.id.messageSRL, "field 'messageSRL'", SmartRefreshLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.messageRV = Utils.findRequiredViewAsType(source, R.id.messageRV, "field 'messageRV'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    senextTVView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backIV has no field on the activity; only its listener is kept, through backIVView.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Works once: a second call throws because target is already null. It nulls the activity's view
   * fields and removes both click listeners, so the views no longer call into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageSRL = null;
    target.titleTV = null;
    target.emptyRl = null;
    target.messageRV = null;
    target.emptyView = null;
    target.SenextTV = null;

    senextTVView.setOnClickListener(null);
    senextTVView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
