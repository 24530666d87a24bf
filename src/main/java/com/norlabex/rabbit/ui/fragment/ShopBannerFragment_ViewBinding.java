/*
 * Connects ShopBannerFragment's view fields to the views with the same ids and sends clicks on
 * three of them to the fragment's onClick. Each click listener is a DebouncingOnClickListener,
 * which ignores a repeat click that follows right after another. unbind clears the fields, removes
 * the three listeners and throws if it is called a second time.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopBannerFragment_ViewBinding implements Unbinder {
  private ShopBannerFragment target;

  /**
   * The clickable views are kept here because filterPriceLl has no field on the fragment, and
   * unbind still has to detach its listener.
   */
  private View filterSizeLlView;
  private View hotRlView;
  private View filterPriceLlView;

  @UiThread
  public ShopBannerFragment_ViewBinding(final ShopBannerFragment target, View source) {
    this.target = target;

    View view;
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", LinearLayout.class);
    target.btn_publish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btn_publish'", Button.class);
    target.btn_contact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btn_contact'", Button.class);
    target.requirementCateRlv = Utils.findRequiredViewAsType(source, R.id.requirementCateRlv, "field 'requirementCateRlv'", RecyclerView.class);
    target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.filterPriceTv = Utils.findRequiredViewAsType(source, R.id.filterPriceTv, "field 'filterPriceTv'", TextView.class);
    target.filterSizeTv = Utils.findRequiredViewAsType(source, R.id.filterSizeTv, "field 'filterSizeTv'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    // filterSizeLl is both stored on the fragment and given a listener, so the message for a
    // missing view names the field and the method.
    view = Utils.findRequiredView(source, R.id.filterSizeLl, "field 'filterSizeLl' and method 'onClick'");
    target.filterSizeLl = Utils.castView(view, R.id.filterSizeLl, "field 'filterSizeLl'", LinearLayout.class);
    filterSizeLlView = view;
    // All three listeners forward to the same fragment onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotRl, "field 'hotRl' and method 'onClick'");
    target.hotRl = Utils.castView(view, R.id.hotRl, "field 'hotRl'", LinearLayout.class);
    hotRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // filterPriceLl is only a click target, so it is looked up but not assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.filterPriceLl, "method 'onClick'");
    filterPriceLlView = view;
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
    ShopBannerFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyRl = null;
    target.btn_publish = null;
    target.btn_contact = null;
    target.requirementCateRlv = null;
    target.hotSRl = null;
    target.txt_location = null;
    target.filterPriceTv = null;
    target.filterSizeTv = null;
    target.tv_hot = null;
    target.filterSizeLl = null;
    target.hotRl = null;

    // The listeners are removed so the views no longer refer to the fragment after unbinding.
    filterSizeLlView.setOnClickListener(null);
    filterSizeLlView = null;
    hotRlView.setOnClickListener(null);
    hotRlView = null;
    filterPriceLlView.setOnClickListener(null);
    filterPriceLlView = null;
  }
}
