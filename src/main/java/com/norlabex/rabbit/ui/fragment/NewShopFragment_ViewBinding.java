/*
 * Connects NewShopFragment to its inflated layout. The constructor finds each bound view by id,
 * casts it to the field's type and stores it in the fragment, then attaches click listeners to the
 * two filter layouts that forward to onClick. unbind reverses this by nulling the fragment's
 * fields and detaching those listeners, and it may be called only once.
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

public class NewShopFragment_ViewBinding implements Unbinder {
  private NewShopFragment target;

  /**
   * The filter views are kept here only so unbind can remove their listeners.
   */
  private View view7f080247;

  private View view7f08024b;

  @UiThread
  public NewShopFragment_ViewBinding(final NewShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent, so every
    // id here must exist in fragment_shop_banner.
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", LinearLayout.class);
    target.btn_publish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btn_publish'", Button.class);
    target.btn_contact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btn_contact'", Button.class);
    target.requirementCateRlv = Utils.findRequiredViewAsType(source, R.id.requirementCateRlv, "field 'requirementCateRlv'", RecyclerView.class);
    target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.filterPriceTv = Utils.findRequiredViewAsType(source, R.id.filterPriceTv, "field 'filterPriceTv'", TextView.class);
    target.filterSizeTv = Utils.findRequiredViewAsType(source, R.id.filterSizeTv, "field 'filterSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filterPriceLl, "method 'onClick'");
    view7f080247 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so one tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterSizeLl, "method 'onClick'");
    view7f08024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShopFragment target = this.target;
    // A second unbind is rejected rather than running the clearing again.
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

    // Detaching the listeners keeps the views from holding the fragment after unbind.
    view7f080247.setOnClickListener(null);
    view7f080247 = null;
    view7f08024b.setOnClickListener(null);
    view7f08024b = null;
  }
}
