/*
 * Connects SearchProviderFragment's bound view fields and its OnClick handler to views in the
 * inflated layout, and undoes that in unbind. The constructor looks up each view by id through the
 * required-view helpers and casts it to the field's type. The four clickable views get debouncing
 * listeners that forward to OnClick, and they are kept in fields so unbind can remove those
 * listeners later. unbind nulls every field and can be called only once.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class SearchProviderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SearchProviderFragment target;

  /**
   * The clickable views are held only so that unbind can detach their listeners.
   */
  private View  addressRlView;

  private View amountRlView;

  private View priseRlView;

  private View serviceRlView;

  @UiThread
  public SearchProviderFragment_ViewBinding(SearchProviderFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click source.
    View view;
    target.providerRlv = Utils.findRequiredViewAsType(source, R.id.providerRlv, "field 'providerRlv'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.providerSRL = Utils.findRequiredViewAsType(source, R.id.providerSRL, "field 'providerSRL'", SmartRefreshLayout.class);
    target.address_img = Utils.findRequiredViewAsType(source, R.id.address_img, "field 'address_img'", ImageView.class);
    target.serviceImage = Utils.findRequiredViewAsType(source, R.id.serviceImage, "field 'serviceImage'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addressRl, "field 'addressRl' and method 'OnClick'");
    target.addressRl = Utils.castView(view, R.id.addressRl, "field 'addressRl'", LinearLayout.class);
    addressRlView = view;
    // Repeated taps that arrive too close together are filtered out before OnClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amountRl, "field 'amountRl' and method 'OnClick'");
    target.amountRl = Utils.castView(view, R.id.amountRl, "field 'amountRl'", TextView.class);
    amountRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.priseRl, "field 'priseRl' and method 'OnClick'");
    target.priseRl = Utils.castView(view, R.id.priseRl, "field 'priseRl'", TextView.class);
    priseRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // serviceRl has no field in the fragment, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.serviceRl, "method 'OnClick'");
    serviceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProviderFragment target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.providerRlv = null;
    target.emptyRl = null;
    target.providerSRL = null;
    target.address_img = null;
    target.serviceImage = null;
    target.address = null;
    target.service = null;
    target.addressRl = null;
    target.amountRl = null;
    target.priseRl = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    addressRlView.setOnClickListener(null);
    addressRlView = null;
    amountRlView.setOnClickListener(null);
    amountRlView = null;
    priseRlView.setOnClickListener(null);
    priseRlView = null;
    serviceRlView.setOnClickListener(null);
    serviceRlView = null;
  }
}
