/*
 * Connects ShopDetailActivity's @BindView fields to views in its layout and sends clicks from six
 * views to the activity's onClick. The constructor looks up each view by resource id, casts it
 * into its field, and for each click source keeps a reference and attaches a debouncing listener.
 * unbind nulls every field, detaches each listener and clears the stored references, and may run
 * only once per binding.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind nulls it, and that marks the binding as cleared.
   */
  private ShopDetailActivity target;

  /**
   * Six stored click sources let unbind detach their listeners; backIv, btn_wen and btn_msg have
   * no activity field, so these are their only references.
   */
  private View view2131232367;

  private View view2131230935;

  private View view2131232404;

  private View view2131232402;

  private View view2131230868;

  private View view2131230947;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Binding from the window's decor view reaches every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class, so layout
    // mismatches fail at bind time.
    target.Nametv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'Nametv'", TextView.class);
    target.Pricetv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'Pricetv'", TextView.class);
    target.Sizetv = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'Sizetv'", TextView.class);
    target.Moneytv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'Moneytv'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.Moneytype = Utils.findRequiredViewAsType(source, R.id.type_money, "field 'Moneytype'", TextView.class);
    target.Zufangtype = Utils.findRequiredViewAsType(source, R.id.type_zufang, "field 'Zufangtype'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_img = Utils.findRequiredViewAsType(source, R.id.tv_address_img, "field 'tv_address_img'", ImageView.class);
    // shareIv is both a field and a click source, so it is found once, cast into the field and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
    view2131232367 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click sources go to the same onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.shouIv, "field 'shouIv' and method 'onClick'");
    target.shouIv = Utils.castView(view, R.id.shouIv, "field 'shouIv'", ImageView.class);
    view2131232402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouedIv, "field 'shouedIv' and method 'onClick'");
    target.shouedIv = Utils.castView(view, R.id.shouedIv, "field 'shouedIv'", ImageView.class);
    view2131232404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // backIv is only a click source and is stored nowhere on the activity.
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wen, "method 'onClick'");
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "method 'onClick'");
    view2131230935 = view;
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
    ShopDetailActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbind.
    target.Nametv = null;
    target.Pricetv = null;
    target.Sizetv = null;
    target.Moneytv = null;
    target.type = null;
    target.Moneytype = null;
    target.Zufangtype = null;
    target.descTv = null;
    target.tv_address = null;
    target.tv_address_img = null;
    target.shareIv = null;
    target.viewpager = null;
    target.shouIv = null;
    target.shouedIv = null;
    target.name = null;

    // Each anonymous listener captures the activity, so detaching them stops the views from
    // holding on to it.
    view2131232367.setOnClickListener(null);
    view2131232367 = null;
    view2131232402.setOnClickListener(null);
    view2131232402 = null;
    view2131232404.setOnClickListener(null);
    view2131232404 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
  }
}
