/*
 * Binds InvestorListActivity's title, refresh layout, empty view and list to its fields, and sends
 * clicks on backIV and applyProTv to its onClick method. Neither clickable view has a field on the
 * activity, so this class keeps both itself in order to detach their listeners in unbind. unbind
 * also nulls the four fields.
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

public class InvestorListActivity_ViewBinding implements Unbinder {
  private InvestorListActivity target;

  private View backIvView;

  private View applyProTvView;

  @UiThread
  public InvestorListActivity_ViewBinding(InvestorListActivity target) {
    // The decor view is used as the root, so views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestorListActivity_ViewBinding(final InvestorListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // These lookups run in a different order from the field declarations, which does not matter
    // because each lookup is independent.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIvView = view;
    // Debounced, so a repeat tap that arrives before clicks are re-enabled does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyProTv, "method 'onClick'");
    applyProTvView = view;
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
    InvestorListActivity target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.refreshLayout = null;
    target.emptyRl = null;
    target.recycle = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    applyProTvView.setOnClickListener(null);
    applyProTvView = null;
  }
}
