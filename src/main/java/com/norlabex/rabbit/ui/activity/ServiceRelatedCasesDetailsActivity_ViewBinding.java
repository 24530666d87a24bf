/*
 * Finds the views of a related-cases details screen in a root view and assigns them to the
 * activity's fields. It sets one debounced listener on each of eleven clickable views, and every
 * listener forwards to the same target.onClick(View). The constructor must succeed in full before
 * unbind() is used: any missing id or wrong view type throws partway through and leaves some
 * fields still unset. unbind() clears the fields and the listeners, and it rejects a second call
 * through the nulled target reference.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.FlowLayout;

public class ServiceRelatedCasesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bound; unbind() reads it, nulls it, and throws if it was already null.
   */
  private ServiceRelatedCasesDetailsActivity target;

  /**
   * The view2131... fields exist so unbind() can detach every listener set in the constructor;
   * each holds one clickable view, and backIV is kept only here.
   */
  private View view2131232397;

  private View view2131232651;

  private View view2131230966;

  private View view2131232978;

  private View view2131232367;

  private View view2131232402;

  private View view2131232404;

  private View view2131232139;

  private View view2131232138;

  private View view2131231091;

  private View view2131230866;

  @UiThread
  public ServiceRelatedCasesDetailsActivity_ViewBinding(ServiceRelatedCasesDetailsActivity target) {
    // Searches from the decor view, so construct this only after the activity's layout is in
    // place; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceRelatedCasesDetailsActivity_ViewBinding(final ServiceRelatedCasesDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // the given class, and it names the quoted field in the message.
    target.pagerIndexTv = Utils.findRequiredViewAsType(source, R.id.pagerIndexTv, "field 'pagerIndexTv'", TextView.class);
    target.bannerVp = Utils.findRequiredViewAsType(source, R.id.bannerVp, "field 'bannerVp'", ViewPager.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    target.flow11 = Utils.findRequiredViewAsType(source, R.id.flow11, "field 'flow11'", TextView.class);
    target.com_isower = Utils.findRequiredViewAsType(source, R.id.com_isower, "field 'com_isower'", TextView.class);
    // A view needing both a field and a click handler is fetched untyped, cast for the field, kept
    // for unbind(), and then given the listener, in that order.
    view = Utils.findRequiredView(source, R.id.shop_tv, "field 'shop_tv' and method 'onClick'");
    target.shop_tv = Utils.castView(view, R.id.shop_tv, "field 'shop_tv'", TextView.class);
    view2131232397 = view;
    // The debouncing listener ignores a click that comes while its earlier click is still pending
    // release on the main thread, so repeated taps do not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onClick'");
    target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    view2131232651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyBtn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.buyBtn, "field 'buyBtn'", TextView.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixunTv, "field 'zixunTv' and method 'onClick'");
    target.zixunTv = Utils.castView(view, R.id.zixunTv, "field 'zixunTv'", TextView.class);
    view2131232978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    // The field and the id differ (priceTv and tv_price), and so do webview and webView below, so
    // a rename on either side must be mirrored here.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.firstPriceTv = Utils.findRequiredViewAsType(source, R.id.firstPriceTv, "field 'firstPriceTv'", TextView.class);
    target.firstPriceTv1 = Utils.findRequiredViewAsType(source, R.id.firstPriceTv1, "field 'firstPriceTv1'", TextView.class);
    target.firstPriceTv2 = Utils.findRequiredViewAsType(source, R.id.firstPriceTv2, "field 'firstPriceTv2'", TextView.class);
    target.image_company = Utils.findRequiredViewAsType(source, R.id.image_company, "field 'image_company'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    target.zuan = Utils.findRequiredViewAsType(source, R.id.zuan, "field 'zuan'", ImageView.class);
    // Cast to ImageView whatever its name suggests, so the activity field must hold an
    // ImageView-compatible type or castView throws.
    target.comLabelTv = Utils.findRequiredViewAsType(source, R.id.comLabelTv, "field 'comLabelTv'", ImageView.class);
    target.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    target.tv_bao = Utils.findRequiredViewAsType(source, R.id.tv_bao, "field 'tv_bao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
    view2131232367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouIv, "field 'shouIv' and method 'onClick'");
    target.shouIv = Utils.castView(view, R.id.shouIv, "field 'shouIv'", ImageView.class);
    view2131232402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // shouIv and shouedIv both go to the same onClick, so the activity has to decide by the
    // clicked view which of them was tapped.
    view = Utils.findRequiredView(source, R.id.shouedIv, "field 'shouedIv' and method 'onClick'");
    target.shouedIv = Utils.castView(view, R.id.shouedIv, "field 'shouedIv'", ImageView.class);
    view2131232404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rangeLl and range are separate ids with separate listeners, even though their names are
    // close, and each needs its own stored reference for unbind().
    view = Utils.findRequiredView(source, R.id.rangeLl, "field 'rangeLl' and method 'onClick'");
    target.rangeLl = Utils.castView(view, R.id.rangeLl, "field 'rangeLl'", RelativeLayout.class);
    view2131232139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.range, "field 'range' and method 'onClick'");
    target.range = Utils.castView(view, R.id.range, "field 'range'", RelativeLayout.class);
    view2131232138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyRl, "field 'companyRl' and method 'onClick'");
    target.companyRl = Utils.castView(view, R.id.companyRl, "field 'companyRl'", RelativeLayout.class);
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycle_activity = Utils.findRequiredViewAsType(source, R.id.recycle_activity, "field 'recycle_activity'", RecyclerView.class);
    // backIV has no field on the activity, so this stored view is the only handle unbind() has to
    // clear its listener.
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
    ServiceRelatedCasesDetailsActivity target = this.target;
    // Fails fast on a repeated unbind() instead of calling setOnClickListener on views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity keeps no view references after
    // release.
    target.pagerIndexTv = null;
    target.bannerVp = null;
    target.emptyRl = null;
    target.flow = null;
    target.flow11 = null;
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

    // Each listener captured the final target, so removing them stops the views from keeping the
    // activity reachable after unbinding.
    view2131232397.setOnClickListener(null);
    view2131232397 = null;
    view2131232651.setOnClickListener(null);
    view2131232651 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131232978.setOnClickListener(null);
    view2131232978 = null;
    view2131232367.setOnClickListener(null);
    view2131232367 = null;
    view2131232402.setOnClickListener(null);
    view2131232402 = null;
    view2131232404.setOnClickListener(null);
    view2131232404 = null;
    view2131232139.setOnClickListener(null);
    view2131232139 = null;
    view2131232138.setOnClickListener(null);
    view2131232138 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
