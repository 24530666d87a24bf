/*
 * Binds FinancingActivity's views and clicks. The two-argument constructor looks up each view in
 * the source tree, casts it and writes it into the activity's fields, and routes clicks on backIV,
 * applyProTv and img_more to target.onClick through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the source, so the activity's layout must already be
 * set. unbind reverses all of this and may run only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FinancingActivity_ViewBinding implements Unbinder {
  private FinancingActivity target;

  /**
   * Views that got a click listener are kept here so unbind can detach the listener; img_more is
   * kept even though the activity has no field for it.
   */
  private View backIVView;
  private View applyProTvView;
  private View imgMoreView;

  @UiThread
  public FinancingActivity_ViewBinding(FinancingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancingActivity_ViewBinding(final FinancingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.applyProTv, "field 'applyProTv' and method 'onClick'");
    target.applyProTv = Utils.castView(view, R.id.applyProTv, "field 'applyProTv'", TextView.class);
    applyProTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.PersonRlv = Utils.findRequiredViewAsType(source, R.id.PersonRlv, "field 'PersonRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
    imgMoreView = view;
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
    FinancingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.titleTV = null;
    target.applyProTv = null;
    target.indicator = null;
    target.mViewPager = null;
    target.PersonRlv = null;

    backIVView.setOnClickListener(null);
    backIVView = null;
    applyProTvView.setOnClickListener(null);
    applyProTvView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
  }
}
