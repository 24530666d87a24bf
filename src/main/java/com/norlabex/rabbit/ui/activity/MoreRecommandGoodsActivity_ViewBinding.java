/*
 * Binds MoreRecommandGoodsActivity's annotated fields to views found under a root view, and sends
 * clicks on the back icon to the activity's onClick through a debouncing listener. unbind reverses
 * this by nulling the fields and detaching the listener. It can run only once per binding, because
 * a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreRecommandGoodsActivity_ViewBinding implements Unbinder {
  private MoreRecommandGoodsActivity target;

  private View backIVView;

  /**
   * Uses the window's decor view as the root, so every bound id must be in the activity's layout.
   */
  @UiThread
  public MoreRecommandGoodsActivity_ViewBinding(MoreRecommandGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreRecommandGoodsActivity_ViewBinding(final MoreRecommandGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is missing under source, naming the field in the
    // message.
    target.goodsListRlv = Utils.findRequiredViewAsType(source, R.id.goodsListRlv, "field 'goodsListRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    backIVView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreRecommandGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.goodsListRlv = null;
    target.backIV = null;
    target.titleTV = null;
    target.mallSRL = null;
    target.emptyRl = null;

    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
