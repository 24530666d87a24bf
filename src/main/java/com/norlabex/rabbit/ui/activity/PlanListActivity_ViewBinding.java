/*
 * Connects PlanListActivity's annotated fields to the views in its window and sends back-button
 * clicks to its onClick. The constructor looks up each view by id in the source view, which is the
 * decor view by default, and fails if the layout lacks it. unbind clears those fields and the
 * listener, and it may run only once.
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

public class PlanListActivity_ViewBinding implements Unbinder {
  private PlanListActivity target;

  private View backIVView;

  @UiThread
  public PlanListActivity_ViewBinding(PlanListActivity target) {
    // The default source is the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanListActivity_ViewBinding(final PlanListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.goodsListRlv = Utils.findRequiredViewAsType(source, R.id.goodsListRlv, "field 'goodsListRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    // The back button has no field. Its view is kept in backIVView only so that unbind can remove
    // its click listener.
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
    PlanListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.goodsListRlv = null;
    target.mallSRL = null;
    target.emptyRl = null;

    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
