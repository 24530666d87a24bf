/*
 * Connects SaveMoneyActivity's annotated fields to views found by id under a root view, and routes
 * taps on the "SenextTV" title button and the back icon to the activity's onClick. The two
 * clickable views are kept in their own fields, so unbind can detach their listeners after it
 * nulls the bound fields. A second call to unbind throws.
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
import com.zhouwei.mzbanner.MZBannerView;

public class SaveMoneyActivity_ViewBinding implements Unbinder {
  private SaveMoneyActivity target;

  /**
   * Keeps the SenextTV view for listener removal in unbind.
   */
  private View view2131230754;

  /**
   * Keeps the back icon. It has no field in the activity and is bound only for its click handler.
   */
  private View view2131230866;

  @UiThread
  public SaveMoneyActivity_ViewBinding(SaveMoneyActivity target) {
    // With no root given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveMoneyActivity_ViewBinding(final SaveMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    // SenextTV is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    view2131230754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.ads_banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ads_banner'", MZBannerView.class);
    // The lookup throws if backIV is absent, even though no field receives it.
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
    SaveMoneyActivity target = this.target;
    // target serves as the "still bound" flag; a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyRl = null;
    target.mallSRL = null;
    target.titleTv = null;
    target.SenextTV = null;
    target.recycle = null;
    target.ads_banner = null;

    // Both listeners are detached so neither view keeps a reference to the activity.
    view2131230754.setOnClickListener(null);
    view2131230754 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
