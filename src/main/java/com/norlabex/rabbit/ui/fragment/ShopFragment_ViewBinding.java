/*
 * Binds ShopFragment's view fields to views found in the inflated layout and routes clicks from
 * eleven views to the fragment's single onClick(View). The constructor looks up each required view
 * by id and casts it to the field's declared type. For each clickable view it also keeps the view
 * in a private field and installs a debouncing listener. unbind() reverses this once: the
 * fragment's view fields become null and every stored click view loses its listener, and a second
 * call throws. Both the constructor and unbind are marked for the UI thread.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.zhouwei.mzbanner.MZBannerView;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value here marks the binding as already cleared.
   */
  private ShopFragment target;

  /**
   * Each of these keeps a view that received a click listener, so unbind() can detach it later.
   * Four of them (madeRl, shopRl, fourLl, shop_layout) have no matching field on the fragment and
   * are reachable only here.
   */
  private View nextIVClickView;
  private View backIVClickView;
  private View titleSearchLLClickView;
  private View titlebarLlClickView;
  private View searchRlClickView;
  private View bestRlClickView;
  private View stickIvClickView;
  private View madeRlClickView;
  private View shopRlClickView;
  private View fourLlClickView;
  private View shopLayoutClickView;

  /**
   * source is the root that is searched. Every lookup is required, so a layout that lacks any of
   * these ids, or holds a view of another type under one, makes the constructor throw. The quoted
   * description string names the field or method in that error message.
   */
  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first so the same View object can be stored for
    // unbinding and then cast for the fragment field.
    view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
    target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
    nextIVClickView = view;
    // The debouncing listener lets one click through and drops further clicks until it re-enables
    // itself on the main thread, so a fast double tap reaches onClick once. Every clickable view
    // calls the same target.onClick, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call. Field names on the target
    // differ from layout ids in several places; for example, smartRefreshLayout is filled from
    // mallSRL and ads_banner from banner.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.ads_banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ads_banner'", MZBannerView.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.titleSearchLL, "field 'titleSearchLL' and method 'onClick'");
    target.titleSearchLL = Utils.castView(view, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    titleSearchLLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebarLl, "field 'titlebarLl' and method 'onClick'");
    target.titlebarLl = Utils.castView(view, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    titlebarLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // statusBar is taken as a plain View, so any view type with this id is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tagRlv = Utils.findRequiredViewAsType(source, R.id.tagRlv, "field 'tagRlv'", RecyclerView.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
    target.cateVp = Utils.findRequiredViewAsType(source, R.id.cateVp, "field 'cateVp'", ViewPager.class);
    target.cateLl = Utils.findRequiredViewAsType(source, R.id.cateLl, "field 'cateLl'", RelativeLayout.class);
    target.advert_banner = Utils.findRequiredViewAsType(source, R.id.advertBanner, "field 'advertBanner'", MZBannerView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.searchRl, "field 'searchRl' and method 'onClick'");
    target.searchRl = Utils.castView(view, R.id.searchRl, "field 'searchRl'", LinearLayout.class);
    searchRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hot_title = Utils.findRequiredViewAsType(source, R.id.hot_title, "field 'hot_title'", TextView.class);
    target.hot_disgest = Utils.findRequiredViewAsType(source, R.id.hot_disgest, "field 'hot_disgest'", TextView.class);
    target.hot_image = Utils.findRequiredViewAsType(source, R.id.hot_image, "field 'hot_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bestRl, "field 'bestRl' and method 'onClick'");
    target.bestRl = Utils.castView(view, R.id.bestRl, "field 'bestRl'", LinearLayout.class);
    bestRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.made_title = Utils.findRequiredViewAsType(source, R.id.made_title, "field 'made_title'", TextView.class);
    target.made_disgest = Utils.findRequiredViewAsType(source, R.id.made_disgest, "field 'made_disgest'", TextView.class);
    target.made_shop = Utils.findRequiredViewAsType(source, R.id.made_shop, "field 'made_shop'", ImageView.class);
    target.shop_title = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shop_title'", TextView.class);
    target.shop_disget = Utils.findRequiredViewAsType(source, R.id.shop_disget, "field 'shop_disget'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shopRlv = Utils.findRequiredViewAsType(source, R.id.shopRlv, "field 'shopRlv'", RecyclerView.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", TabLayout.class);
    target.shop_image = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shop_image'", ImageView.class);
    target.mFourTitle = Utils.findRequiredViewAsType(source, R.id.four_title, "field 'mFourTitle'", TextView.class);
    target.mFourDisgest = Utils.findRequiredViewAsType(source, R.id.four_disgest, "field 'mFourDisgest'", TextView.class);
    target.mFourImage = Utils.findRequiredViewAsType(source, R.id.four_image, "field 'mFourImage'", ImageView.class);
    // The quoted description only feeds the error message, so it need not match the field it
    // fills, as with stickBtn here.
    view = Utils.findRequiredView(source, R.id.stick_iv, "field 'mStickBtn' and method 'onClick'");
    target.stickBtn = Utils.castView(view, R.id.stick_iv, "field 'mStickBtn'", ImageView.class);
    stickIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.mMarketingRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_shop_marketing_rv, "field 'mMarketingRecyclerView'", RecyclerView.class);
    // These four views only get a click listener and no fragment field holds them, yet their ids
    // must still exist in the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.madeRl, "method 'onClick'");
    madeRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopRl, "method 'onClick'");
    shopRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fourLl, "method 'onClick'");
    fourLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_layout, "method 'onClick'");
    shopLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading the target into a local and clearing the field before anything else makes a repeated
    // call fail fast with IllegalStateException instead of running the clean-up twice.
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy. Fragment
    // code that runs after unbind() sees null in all of these fields.
    target.nextIV = null;
    target.backIV = null;
    target.smartRefreshLayout = null;
    target.ads_banner = null;
    target.titleIV = null;
    target.titleSearchLL = null;
    target.titlebarLl = null;
    target.statusBar = null;
    target.tagRlv = null;
    target.dotsIndicator = null;
    target.cateVp = null;
    target.cateLl = null;
    target.advert_banner = null;
    target.vp = null;
    target.appBarLayout = null;
    target.searchRl = null;
    target.hot_title = null;
    target.hot_disgest = null;
    target.hot_image = null;
    target.bestRl = null;
    target.made_title = null;
    target.made_disgest = null;
    target.made_shop = null;
    target.shop_title = null;
    target.shop_disget = null;
    target.toolbar = null;
    target.shopRlv = null;
    target.pagerIndicator = null;
    target.shop_image = null;
    target.mFourTitle = null;
    target.mFourDisgest = null;
    target.mFourImage = null;
    target.stickBtn = null;
    target.num = null;
    target.mMarketingRecyclerView = null;

    // The anonymous listeners capture target, so removing each listener cuts the link from the
    // views back to the fragment. The stored view reference is then cleared as well.
    nextIVClickView.setOnClickListener(null);
    nextIVClickView = null;
    backIVClickView.setOnClickListener(null);
    backIVClickView = null;
    titleSearchLLClickView.setOnClickListener(null);
    titleSearchLLClickView = null;
    titlebarLlClickView.setOnClickListener(null);
    titlebarLlClickView = null;
    searchRlClickView.setOnClickListener(null);
    searchRlClickView = null;
    bestRlClickView.setOnClickListener(null);
    bestRlClickView = null;
    stickIvClickView.setOnClickListener(null);
    stickIvClickView = null;
    madeRlClickView.setOnClickListener(null);
    madeRlClickView = null;
    shopRlClickView.setOnClickListener(null);
    shopRlClickView = null;
    fourLlClickView.setOnClickListener(null);
    fourLlClickView = null;
    shopLayoutClickView.setOnClickListener(null);
    shopLayoutClickView = null;
  }
}
