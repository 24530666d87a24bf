/*
 * Connects ShopChooseActivity's fields to views in its layout and sends clicks from four views to
 * the activity's single onClick handler. The constructor looks up each view by resource id under
 * the source view and casts it into the matching activity field. For each clickable view it also
 * keeps a reference and attaches a debouncing listener. unbind reverses this: it nulls every
 * field, detaches each listener and clears the stored references, and it may run only once per
 * binding.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopChooseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShopChooseActivity target;

  /**
   * The four View fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are cleared; backIV and filterPriceLl have no activity field, so these
   * are their only references.
   */
  private View view2131230866;

  private View view2131232568;

  private View view2131231307;

  private View view2131231303;

  @UiThread
  public ShopChooseActivity_ViewBinding(ShopChooseActivity target) {
    // Lookups start from the window's decor view, so every view in the activity's content can be
    // found; each required lookup throws if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopChooseActivity_ViewBinding(final ShopChooseActivity target, View source) {
    this.target = target;

    View view;
    // titleTV is both a field and a click source, so it is found once as a plain View, then cast
    // into the field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.titleTV, "field 'titleTV' and method 'onClick'");
    target.titleTV = Utils.castView(view, R.id.titleTV, "field 'titleTV'", TextView.class);
    view2131232568 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onClick, which must tell the sources apart by view
        // id.
        target.onClick(p0);
      }
    });
    // Field-only views are found and type-checked in one call; a layout widget of the wrong class
    // fails here rather than at a later cast.
    target.banner_recycleview = Utils.findRequiredViewAsType(source, R.id.banner_recycleview, "field 'banner_recycleview'", RecyclerView.class);
    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", ImageView.class);
    target.txt_banner = Utils.findRequiredViewAsType(source, R.id.txt_banner, "field 'txt_banner'", TextView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", LinearLayout.class);
    target.btn_publish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btn_publish'", Button.class);
    target.btn_contact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btn_contact'", Button.class);
    target.requirementCateRlv = Utils.findRequiredViewAsType(source, R.id.requirementCateRlv, "field 'requirementCateRlv'", RecyclerView.class);
    target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.filterPriceTv = Utils.findRequiredViewAsType(source, R.id.filterPriceTv, "field 'filterPriceTv'", TextView.class);
    target.filterSizeTv = Utils.findRequiredViewAsType(source, R.id.filterSizeTv, "field 'filterSizeTv'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filterSizeLl, "field 'filterSizeLl' and method 'onClick'");
    target.filterSizeLl = Utils.castView(view, R.id.filterSizeLl, "field 'filterSizeLl'", LinearLayout.class);
    view2131231307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotRl = Utils.findRequiredViewAsType(source, R.id.hotRl, "field 'hotRl'", LinearLayout.class);
    // backIV only triggers onClick and is stored nowhere on the activity.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterPriceLl, "method 'onClick'");
    view2131231303 = view;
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
    ShopChooseActivity target = this.target;
    // Clearing twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.banner_recycleview = null;
    target.img_banner = null;
    target.txt_banner = null;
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

    // Each anonymous listener captures target, so detaching them stops the views from holding on
    // to the activity.
    view2131232568.setOnClickListener(null);
    view2131232568 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
  }
}
