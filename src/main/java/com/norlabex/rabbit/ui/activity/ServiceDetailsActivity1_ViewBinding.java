/*
 * Connects a ServiceDetailsActivity1 to its layout with ButterKnife. The two-argument constructor
 * looks up each required view by resource id and casts it into the matching field of the activity.
 * Eleven of those views also get a debounced click listener, and every listener forwards the click
 * to the activity's single onClick method. The View fields hold the clickable views so that unbind
 * can detach those listeners later. Binding needs the layout to be in place already, and unbind
 * may run only once per binding; after it runs, the activity's view fields are null.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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

public class ServiceDetailsActivity1_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled here. unbind sets this to null, which also marks the
   * binding as used up, so a second unbind is rejected.
   */
  private ServiceDetailsActivity1 target;

  /**
   * Each of these View fields keeps one clickable view only so that unbind can remove the listener
   * set on it. backIvView is the one with no matching field on the activity.
   */
  private View shopTvView;

  private View tvContactView;

  private View buyBtnView;

  private View zixunTvView;

  private View shareIvView;

  private View shouIvView;

  private View shouedIvView;

  private View rangeLlView;

  private View rangeView;

  private View companyRlView;

  private View backIvView;

  @UiThread
  public ServiceDetailsActivity1_ViewBinding(ServiceDetailsActivity1 target) {
    // Uses the window's decor view as the search root, so any id anywhere in the window can be
    // found. The activity's content view must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailsActivity1_ViewBinding(final ServiceDetailsActivity1 target, View source) {
    // The target is stored before any lookup, so unbind has it even though the fields are filled
    // one by one below.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException that names the quoted field when the id
    // is absent from source or the view is of another type. A layout change that drops any of
    // these ids therefore breaks binding as soon as the screen opens.
    target.pagerIndexTv = Utils.findRequiredViewAsType(source, R.id.pagerIndexTv, "field 'pagerIndexTv'", TextView.class);
    target.bannerVp = Utils.findRequiredViewAsType(source, R.id.bannerVp, "field 'bannerVp'", ViewPager.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    target.flow11 = Utils.findRequiredViewAsType(source, R.id.flow11, "field 'flow11'", TextView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.com_isower = Utils.findRequiredViewAsType(source, R.id.com_isower, "field 'com_isower'", TextView.class);
    // A clickable view is found first, then cast into its field, and the same view is kept for
    // unbind. The description names both the field and onClick, so a failure message covers both
    // uses.
    view = Utils.findRequiredView(source, R.id.shop_tv, "field 'shop_tv' and method 'onClick'");
    target.shop_tv = Utils.castView(view, R.id.shop_tv, "field 'shop_tv'", TextView.class);
    shopTvView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks. A quick double tap on shop_tv, or on any other debounced view, therefore
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eleven clickable views share this one handler, so any difference in behaviour has to
        // come from the clicked view that is passed in.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onClick'");
    target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyBtn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.buyBtn, "field 'buyBtn'", TextView.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixunTv, "field 'zixunTv' and method 'onClick'");
    target.zixunTv = Utils.castView(view, R.id.zixunTv, "field 'zixunTv'", TextView.class);
    zixunTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    // Here the field name and the id differ: priceTv is read from tv_price, and webview is read
    // from webView further down.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.firstPriceTv = Utils.findRequiredViewAsType(source, R.id.firstPriceTv, "field 'firstPriceTv'", TextView.class);
    target.firstPriceTv1 = Utils.findRequiredViewAsType(source, R.id.firstPriceTv1, "field 'firstPriceTv1'", TextView.class);
    target.firstPriceTv2 = Utils.findRequiredViewAsType(source, R.id.firstPriceTv2, "field 'firstPriceTv2'", TextView.class);
    target.image_company = Utils.findRequiredViewAsType(source, R.id.image_company, "field 'image_company'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    target.zuan = Utils.findRequiredViewAsType(source, R.id.zuan, "field 'zuan'", ImageView.class);
    // comLabelTv is bound as an ImageView despite its name, so a layout that puts a TextView under
    // this id fails the type check.
    target.comLabelTv = Utils.findRequiredViewAsType(source, R.id.comLabelTv, "field 'comLabelTv'", ImageView.class);
    target.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    target.tv_bao = Utils.findRequiredViewAsType(source, R.id.tv_bao, "field 'tv_bao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouIv, "field 'shouIv' and method 'onClick'");
    target.shouIv = Utils.castView(view, R.id.shouIv, "field 'shouIv'", ImageView.class);
    shouIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouedIv, "field 'shouedIv' and method 'onClick'");
    target.shouedIv = Utils.castView(view, R.id.shouedIv, "field 'shouedIv'", ImageView.class);
    shouedIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rangeLl and range are two separate RelativeLayouts, each with its own listener, and both
    // clicks go to the same onClick.
    view = Utils.findRequiredView(source, R.id.rangeLl, "field 'rangeLl' and method 'onClick'");
    target.rangeLl = Utils.castView(view, R.id.rangeLl, "field 'rangeLl'", RelativeLayout.class);
    rangeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.range, "field 'range' and method 'onClick'");
    target.range = Utils.castView(view, R.id.range, "field 'range'", RelativeLayout.class);
    rangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyRl, "field 'companyRl' and method 'onClick'");
    target.companyRl = Utils.castView(view, R.id.companyRl, "field 'companyRl'", RelativeLayout.class);
    companyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recycle_activity = Utils.findRequiredViewAsType(source, R.id.recycle_activity, "field 'recycle_activity'", RecyclerView.class);
    target.ll_anlei = Utils.findRequiredViewAsType(source, R.id.ll_anlei, "field 'll_anlei'", LinearLayout.class);
    // The back icon has no field in the activity. Only its click is bound, which is why the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears every bound field and listener, so the activity no longer holds references to its views
   * through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailsActivity1 target = this.target;
    // A second call finds target already null and throws. The field is cleared before the views
    // are released, so that repeat call is caught even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, including the clickable ones, but not the back icon,
    // which has no field.
    target.pagerIndexTv = null;
    target.bannerVp = null;
    target.flow = null;
    target.flow11 = null;
    target.emptyRl = null;
    target.com_isower = null;
    target.shop_tv = null;
    target.tv_contact = null;
    target.buyBtn = null;
    target.zixunTv = null;
    target.descTv = null;
    target.priceTv = null;
    target.firstPriceTv = null;
    target.firstPriceTv1 = null;
    target.firstPriceTv2 = null;
    target.image_company = null;
    target.tv_name = null;
    target.webview = null;
    target.levelTv = null;
    target.zuan = null;
    target.comLabelTv = null;
    target.tv_manager = null;
    target.tv_bao = null;
    target.shareIv = null;
    target.shouIv = null;
    target.shouedIv = null;
    target.rangeLl = null;
    target.range = null;
    target.companyRl = null;
    target.recycle_activity = null;
    target.ll_anlei = null;

    // The anonymous listeners capture the activity, so each one is removed from its view before
    // the view reference is dropped.
    shopTvView.setOnClickListener(null);
    shopTvView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    zixunTvView.setOnClickListener(null);
    zixunTvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    shouIvView.setOnClickListener(null);
    shouIvView = null;
    shouedIvView.setOnClickListener(null);
    shouedIvView = null;
    rangeLlView.setOnClickListener(null);
    rangeLlView = null;
    rangeView.setOnClickListener(null);
    rangeView = null;
    companyRlView.setOnClickListener(null);
    companyRlView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
