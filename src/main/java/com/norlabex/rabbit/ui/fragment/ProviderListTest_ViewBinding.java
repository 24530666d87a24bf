/*
 * Wires a ProviderListTest to its layout: the constructor looks up each view by id inside the
 * given root view, stores thirteen of them in the target's fields and attaches click listeners
 * that forward to the target's single onClick method. unbind() undoes both steps and may be called
 * only once per binding.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.zhouwei.mzbanner.MZBannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProviderListTest_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here means the binding has already been
   * released.
   */
  private ProviderListTest target;

  /**
   * These five views are kept only so that unbind can detach their click listeners.
   */
  private View viewBond;

  private View viewAddressRl;

  private View viewBackIV;

  private View viewServiceRl;

  private View viewScreeningLayout;

  @UiThread
  public ProviderListTest_ViewBinding(ProviderListTest target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the
    // requested class; the quoted text names the field in that error.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
    // bond is both a field and a click source, so it is looked up once and then cast, with the
    // description covering both uses.
    view = Utils.findRequiredView(source, R.id.bond, "field 'bond' and method 'onClick'");
    target.bond = Utils.castView(view, R.id.bond, "field 'bond'", TextView.class);
    viewBond = view;
    // Every listener calls the same target.onClick, so that method must tell the clicked views
    // apart itself, for example by id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shuai = Utils.findRequiredViewAsType(source, R.id.shuai, "field 'shuai'", TextView.class);
    target.address_img = Utils.findRequiredViewAsType(source, R.id.address_img, "field 'address_img'", ImageView.class);
    target.serviceImage = Utils.findRequiredViewAsType(source, R.id.serviceImage, "field 'serviceImage'", ImageView.class);
    target.shaiImage = Utils.findRequiredViewAsType(source, R.id.shaiImage, "field 'shaiImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addressRl, "field 'addressRl' and method 'onClick'");
    target.addressRl = Utils.castView(view, R.id.addressRl, "field 'addressRl'", LinearLayout.class);
    viewAddressRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", MagicIndicator.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
    // The field name differs from the layout id: ads_banner is filled from R.id.banner.
    target.ads_banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ads_banner'", MZBannerView.class);
    target.mMarketingRecyclerView = Utils.findRequiredViewAsType(source, R.id.provider_list_marketing_rv, "field 'mMarketingRecyclerView'", RecyclerView.class);
    // backIV, serviceRl and screening_layout get only a click listener and no field on the target.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    viewBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceRl, "method 'onClick'");
    viewServiceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screening_layout, "method 'onClick'");
    viewScreeningLayout = view;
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
    ProviderListTest target = this.target;
    // A second call fails here instead of touching views whose references are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so any later call hits the check above.
    this.target = null;

    target.titleTV = null;
    target.address = null;
    target.service = null;
    target.bond = null;
    target.shuai = null;
    target.address_img = null;
    target.serviceImage = null;
    target.shaiImage = null;
    target.addressRl = null;
    target.pagerIndicator = null;
    target.contentViewPager = null;
    target.ads_banner = null;
    target.mMarketingRecyclerView = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // the target.
    viewBond.setOnClickListener(null);
    viewBond = null;
    viewAddressRl.setOnClickListener(null);
    viewAddressRl = null;
    viewBackIV.setOnClickListener(null);
    viewBackIV = null;
    viewServiceRl.setOnClickListener(null);
    viewServiceRl = null;
    viewScreeningLayout.setOnClickListener(null);
    viewScreeningLayout = null;
  }
}
