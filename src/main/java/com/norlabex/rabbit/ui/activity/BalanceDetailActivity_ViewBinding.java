/*
 * Binds BalanceDetailActivity's title text, balance text, list and refresh layout by id, and sends
 * clicks on backIV to its onClick. unbind() clears those fields and that listener, and throws if
 * it is called twice.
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

public class BalanceDetailActivity_ViewBinding implements Unbinder {
  private BalanceDetailActivity target;

  private View backIVView;

  @UiThread
  public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailActivity_ViewBinding(final BalanceDetailActivity target, View source) {
    this.target = target;

    View view;
    // mTitleTv is filled from the titleTV id. A missing view or one of the wrong type throws here.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitleTv'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
    target.balanceRlv = Utils.findRequiredViewAsType(source, R.id.rlv_balance, "field 'balanceRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_balance, "field 'refreshLayout'", SmartRefreshLayout.class);
    // backIV is only a click target, so it is kept in backIVView just to detach the listener
    // later.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the activity's response callback checks, so it can skip results that
    // arrive after the screen is gone.
    target.mTitleTv = null;
    target.mBalanceTv = null;
    target.balanceRlv = null;
    target.refreshLayout = null;

    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
