/*
 * Connects ServiceOrderActivity's annotated fields to views found by id under a source view, and
 * sends clicks on backIV to its onClick through a debounced listener. unbind reverses this once:
 * it nulls the fields, removes the listener and leaves the binding unusable.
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

public class ServiceOrderActivity_ViewBinding implements Unbinder {
  private ServiceOrderActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener, since the activity has no field for
   * it.
   */
  private View backIvView;

  @UiThread
  public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target) {
    // The decor view makes the whole window the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrderActivity_ViewBinding(final ServiceOrderActivity target, View source) {
    this.target = target;

    View view;
    // An absent or mistyped id throws IllegalStateException that names the quoted field. Note that
    // titleTv is read from the id titleTV.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.requrimentInfo = Utils.findRequiredViewAsType(source, R.id.requrimentInfo, "field 'requrimentInfo'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.budget = Utils.findRequiredViewAsType(source, R.id.budget, "field 'budget'", TextView.class);
    target.payedMoney = Utils.findRequiredViewAsType(source, R.id.payedMoney, "field 'payedMoney'", TextView.class);
    target.addressRequest = Utils.findRequiredViewAsType(source, R.id.addressRequest, "field 'addressRequest'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.addRequirmentRlv = Utils.findRequiredViewAsType(source, R.id.addRequirmentRlv, "field 'addRequirmentRlv'", RecyclerView.class);
    target.rl_mioashu = Utils.findRequiredViewAsType(source, R.id.rl_mioashu, "field 'rl_mioashu'", RelativeLayout.class);
    // backIV has no field, so its description names only the method.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIvView = view;
    // The debounced listener drops a second tap that arrives before clicks are re-enabled, so a
    // double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderActivity target = this.target;
    // A second call throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.orderNum = null;
    target.requrimentInfo = null;
    target.type = null;
    target.budget = null;
    target.payedMoney = null;
    target.addressRequest = null;
    target.time = null;
    target.descTv = null;
    target.addRequirmentRlv = null;
    target.rl_mioashu = null;

    // The listener captures the activity, so it is detached before the view reference is dropped.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
