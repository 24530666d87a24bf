/*
 * Connects GoodsListActivity's annotated fields to the views in its layout and routes clicks on
 * the back, search and cart views to its onClick, then undoes all of it in unbind. Each lookup
 * throws, naming the field, when the id is missing or the view has another type, so layout changes
 * must keep these ids and types. unbind may run only once, and afterwards the activity's view
 * fields are null.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.jianke.ui.widget.banner.AdsLooper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View backIVView;
  private View nextIVView;
  private View SenextTVView;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Given only the activity, views are looked up under its window's decor view, so its layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", AdsLooper.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentVp, "field 'contentVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // The debouncing listener drops a click that arrives right after one it just handled, so a
    // quick double tap cannot open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
    target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
    nextIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", ImageView.class);
    SenextTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.indicator = null;
    target.contentVp = null;
    target.backIV = null;
    target.nextIV = null;
    target.SenextTV = null;
    target.titleTV = null;
    target.refreshLayout = null;
    target.num = null;
    target.emptyRl = null;

    // Listeners are removed so these views no longer call back into the activity.
    backIVView.setOnClickListener(null);
    backIVView = null;
    nextIVView.setOnClickListener(null);
    nextIVView = null;
    SenextTVView.setOnClickListener(null);
    SenextTVView = null;
  }
}
