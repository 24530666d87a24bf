/*
 * Connects a GoodsDetailActivity to the views in its layout, and later detaches it. A constructor
 * finds each required view by resource ID under a root view and casts it. It stores the result in
 * a field on the activity. For fourteen of the views it also installs a debounced click listener
 * that forwards to the activity's single onClick. Those fourteen views are kept in this object's
 * own fields so that unbind can remove their listeners. unbind runs once, after binding has
 * finished; it nulls the activity's view fields and drops every listener.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.FlowLayout;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and call unbind when its
 * views should no longer be referenced.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null here as proof that it has
   * already run.
   */
  private GoodsDetailActivity target;

  /**
   * Each view that got a click listener is remembered here only so unbind can remove that
   * listener. The five views from ContactRlView onward have no field on the activity, so these
   * fields are the only references this code keeps to them.
   */
  private View backIV1View;
  private View changescoreRlView;
  private View nextTVView;
  private View SenextTVView;
  private View buyBtnView;
  private View addShopcartView;
  private View shopView;
  private View serviceRlView;
  private View gifImgView;
  private View ContactRlView;
  private View shopTvView;
  private View getCouponView;
  private View imgDesView;
  private View companyDesTvView;

  /**
   * Uses the window's decor view as the root, so every ID below must already be present in the
   * content set on the activity. Calling this before the layout is inflated fails at the first
   * lookup.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in the order written. A missing required ID, or a view of the wrong class, makes
   * ButterKnife throw IllegalStateException, with the quoted description string in the message.
   * Every field assigned before that point stays set, so the activity is left partly bound.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, because both the raw View and the cast
    // field are needed.
    View view;
    target.pagerIndexTv = Utils.findRequiredViewAsType(source, R.id.pagerIndexTv, "field 'pagerIndexTv'", TextView.class);
    target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", ImageView.class);
    // findRequiredView is followed by castView here, not findRequiredViewAsType, because the
    // uncast View is still needed below to attach the listener and to store it in backIV1View.
    view = Utils.findRequiredView(source, R.id.backIV1, "field 'backIV1' and method 'onClick'");
    target.backIV1 = Utils.castView(view, R.id.backIV1, "field 'backIV1'", ImageView.class);
    backIV1View = view;
    // The debouncing listener ignores a click that arrives before the reset from the previous
    // click has run on the main thread. A quick double tap therefore reaches onClick only once.
    // Every listener in this constructor calls the same onClick, which receives the clicked view v
    // as its only way to tell the fourteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the final constructor parameter captured by the anonymous class, not this.target.
        // This is why unbind has to remove the listener to stop the view from reaching the
        // activity.
        target.onClick(v);
      }
    });
    target.bannerVp = Utils.findRequiredViewAsType(source, R.id.bannerVp, "field 'bannerVp'", ViewPager.class);
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.ll_buy_layout = Utils.findRequiredViewAsType(source, R.id.ll_buy_layout, "field 'll_buy_layout'", LinearLayout.class);
    // statusBar is taken as a plain View with no cast, so any view class under that ID is
    // accepted. The same holds for titleDividerView and lineView below.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The field name and the ID differ here: priceTv comes from R.id.tv_price. The same is true of
    // title (tv_desc), company_name (tv_name), company_is_owner (com_isower) and flowLayout
    // (flow). Renaming one of those layout IDs means editing these lines, not the field.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.originalPriceTv, "field 'originalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changescoreRl, "field 'changescoreRl' and method 'onClick'");
    // Although the name ends in Rl, changescoreRl is cast to TextView. castView throws if the
    // layout gives this ID any other class.
    target.changescoreRl = Utils.castView(view, R.id.changescoreRl, "field 'changescoreRl'", TextView.class);
    changescoreRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noSelfTv = Utils.findRequiredViewAsType(source, R.id.noSelfTv, "field 'noSelfTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'title'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.firstPriceTv = Utils.findRequiredViewAsType(source, R.id.firstPriceTv, "field 'firstPriceTv'", TextView.class);
    target.secondPriceTv = Utils.findRequiredViewAsType(source, R.id.secondPriceTv, "field 'secondPriceTv'", TextView.class);
    target.thirdPriceTv = Utils.findRequiredViewAsType(source, R.id.thirdPriceTv, "field 'thirdPriceTv'", TextView.class);
    target.firstRangeTv = Utils.findRequiredViewAsType(source, R.id.firstRangeTv, "field 'firstRangeTv'", TextView.class);
    target.secondRangeTv = Utils.findRequiredViewAsType(source, R.id.secondRangeTv, "field 'secondRangeTv'", TextView.class);
    target.thirdRangeTv = Utils.findRequiredViewAsType(source, R.id.thirdRangeTv, "field 'thirdRangeTv'", TextView.class);
    target.rangeLl = Utils.findRequiredViewAsType(source, R.id.rangeLl, "field 'rangeLl'", LinearLayout.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.pingTuanDescTv = Utils.findRequiredViewAsType(source, R.id.pingTuanDescTv, "field 'pingTuanDescTv'", TextView.class);
    // The WebView under R.id.webview is only stored here; nothing in this method configures it.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nextTV, "field 'nextTV' and method 'onClick'");
    target.nextTV = Utils.castView(view, R.id.nextTV, "field 'nextTV'", TextView.class);
    nextTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // SenextTV is bound on its own ID, separate from nextTV, and forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    SenextTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // nextRL is cast to LinearLayout despite its RL suffix. Declaring it as a RelativeLayout in
    // the layout would make binding throw.
    target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    target.img_video = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'img_video'", ImageView.class);
    target.img_picture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'img_picture'", ImageView.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.contentRl, "field 'contentRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buyBtn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.buyBtn, "field 'buyBtn'", TextView.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_shopcart, "field 'add_shopcart' and method 'onClick'");
    target.add_shopcart = Utils.castView(view, R.id.add_shopcart, "field 'add_shopcart'", TextView.class);
    addShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.madeTv = Utils.findRequiredViewAsType(source, R.id.madeTv, "field 'madeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop, "field 'shop' and method 'onClick'");
    target.shop = Utils.castView(view, R.id.shop, "field 'shop'", TextView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.company_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'company_name'", TextView.class);
    target.company_is_owner = Utils.findRequiredViewAsType(source, R.id.com_isower, "field 'company_is_owner'", TextView.class);
    target.tv_prise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tv_prise'", TextView.class);
    target.tv_num_sale = Utils.findRequiredViewAsType(source, R.id.tv_num_sale, "field 'tv_num_sale'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.image_company = Utils.findRequiredViewAsType(source, R.id.image_company, "field 'image_company'", ImageView.class);
    // FlowLayout is a class of this project. The view with ID flow must be that class or a
    // subclass of it, or the cast check fails.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flowLayout'", FlowLayout.class);
    target.companyRl = Utils.findRequiredViewAsType(source, R.id.companyRl, "field 'companyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.serviceRl, "field 'serviceRl' and method 'onClick'");
    // serviceRl is cast to LinearLayout, like nextRL, even though its name suggests a
    // RelativeLayout.
    target.serviceRl = Utils.castView(view, R.id.serviceRl, "field 'serviceRl'", LinearLayout.class);
    serviceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    view = Utils.findRequiredView(source, R.id.gif_img, "field 'gif_img' and method 'onClick'");
    target.gif_img = Utils.castView(view, R.id.gif_img, "field 'gif_img'", ImageView.class);
    gifImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discountTv, "field 'discountTv'", TextView.class);
    target.discountRl = Utils.findRequiredViewAsType(source, R.id.discountRl, "field 'discountRl'", RelativeLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    // From here on, views only receive a listener and no activity field, so the description names
    // the method alone. After binding, each of these views is reachable only through fields such
    // as ContactRlView.
    view = Utils.findRequiredView(source, R.id.ContactRl, "method 'onClick'");
    ContactRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tv, "method 'onClick'");
    shopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.getCoupon, "method 'onClick'");
    getCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_des, "method 'onClick'");
    imgDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_desTv, "method 'onClick'");
    companyDesTvView = view;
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
    // Copies target into a local before clearing the field. The rest of the method can still null
    // the activity's fields, while a repeated call sees null and throws.
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the old view tree be released while the activity object lives
    // on. Activity code that reads these fields after unbind will find null.
    target.pagerIndexTv = null;
    target.backIV = null;
    target.backIV1 = null;
    target.bannerVp = null;
    target.titlebarLl = null;
    target.ll_buy_layout = null;
    target.statusBar = null;
    target.priceTv = null;
    target.originalPriceTv = null;
    target.changescoreRl = null;
    target.noSelfTv = null;
    target.title = null;
    target.tvPoints = null;
    target.firstPriceTv = null;
    target.secondPriceTv = null;
    target.thirdPriceTv = null;
    target.firstRangeTv = null;
    target.secondRangeTv = null;
    target.thirdRangeTv = null;
    target.rangeLl = null;
    target.tv_contact = null;
    target.pingTuanDescTv = null;
    target.webview = null;
    target.contentLl = null;
    target.backTV = null;
    target.backRL = null;
    target.nextIV = null;
    target.nextTV = null;
    target.SenextTV = null;
    target.nextRL = null;
    target.titleIV = null;
    target.titleTV = null;
    target.titleRL = null;
    target.img_video = null;
    target.img_picture = null;
    target.searchTV = null;
    target.titleSearchDeleteIV = null;
    target.titleSearchLL = null;
    target.titleDividerView = null;
    target.contentRl = null;
    target.buyBtn = null;
    target.add_shopcart = null;
    target.madeTv = null;
    target.shop = null;
    target.company_name = null;
    target.company_is_owner = null;
    target.tv_prise = null;
    target.tv_num_sale = null;
    target.descTv = null;
    target.image_company = null;
    target.flowLayout = null;
    target.companyRl = null;
    target.serviceRl = null;
    target.scroll_view = null;
    target.lineView = null;
    target.gif_img = null;
    target.discountTv = null;
    target.discountRl = null;
    target.emptyRl = null;

    // Clearing each listener removes the anonymous class that holds the activity. Without this, a
    // view that outlives the binding would keep the activity reachable through its listener.
    backIV1View.setOnClickListener(null);
    backIV1View = null;
    changescoreRlView.setOnClickListener(null);
    changescoreRlView = null;
    nextTVView.setOnClickListener(null);
    nextTVView = null;
    SenextTVView.setOnClickListener(null);
    SenextTVView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    addShopcartView.setOnClickListener(null);
    addShopcartView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    serviceRlView.setOnClickListener(null);
    serviceRlView = null;
    gifImgView.setOnClickListener(null);
    gifImgView = null;
    // The last five views have no activity field to null, so removing the listener and dropping
    // this reference is all that unbind does for them.
    ContactRlView.setOnClickListener(null);
    ContactRlView = null;
    shopTvView.setOnClickListener(null);
    shopTvView = null;
    getCouponView.setOnClickListener(null);
    getCouponView = null;
    imgDesView.setOnClickListener(null);
    imgDesView = null;
    companyDesTvView.setOnClickListener(null);
    companyDesTvView = null;
  }
}
