/*
 * Connects ShopActivity's annotated fields to views found under a source view and sends clicks
 * from seven views to the activity's OnClick method; unbind undoes both. The one-argument
 * constructor uses the activity window's decor view as the source. Each click listener is a
 * DebouncingOnClickListener, which drops extra clicks that arrive in quick succession. Every
 * clickable view is also kept in its own field so unbind can detach its listener.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private ShopActivity target;

  /**
   * This field and the six below each keep one clickable view for unbind. Three of those views
   * (back, lines, message) have no matching field on the activity.
   */
  private View view2131231842;

  private View view2131231698;

  private View view2131231801;

  private View view2131231237;

  private View view2131232877;

  private View view2131230858;

  private View view2131230868;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the decor view as the root, so every bound id is searched for in the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must contain every bound id.
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", MagicIndicator.class);
    target.lineRl = Utils.findRequiredViewAsType(source, R.id.lineRl, "field 'lineRl'", RelativeLayout.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'contentVp'", ViewPager.class);
    // Views that are both a field and a click source are looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ed_search, "field 'ed_search' and method 'OnClick'");
    target.ed_search = Utils.castView(view, R.id.ed_search, "field 'ed_search'", EditText.class);
    view2131231237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreIv, "field 'moreIv' and method 'OnClick'");
    target.moreIv = Utils.castView(view, R.id.moreIv, "field 'moreIv'", ImageView.class);
    view2131231842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.attionNum = Utils.findRequiredViewAsType(source, R.id.attionNum, "field 'attionNum'", TextView.class);
    target.company_des = Utils.findRequiredViewAsType(source, R.id.company_des, "field 'company_des'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.unattionTV, "field 'unattionTV' and method 'OnClick'");
    target.unattionTV = Utils.castView(view, R.id.unattionTV, "field 'unattionTV'", ImageView.class);
    view2131232877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attionedTV, "field 'attionedTV' and method 'OnClick'");
    target.attionedTV = Utils.castView(view, R.id.attionedTV, "field 'attionedTV'", ImageView.class);
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Only a listener is attached for this id; no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.backIv, "method 'OnClick'");
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lines, "method 'OnClick'");
    view2131231698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'OnClick'");
    view2131231801 = view;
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
    ShopActivity target = this.target;
    // Rejects a repeated unbind, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.pagerIndicator = null;
    target.lineRl = null;
    target.contentVp = null;
    target.ed_search = null;
    target.moreIv = null;
    target.shop_logo = null;
    target.nameTv = null;
    target.addressTv = null;
    target.attionNum = null;
    target.company_des = null;
    target.unattionTV = null;
    target.attionedTV = null;
    target.image = null;

    // Removes each listener, because each one refers to the activity through target.
    view2131231237.setOnClickListener(null);
    view2131231237 = null;
    view2131231842.setOnClickListener(null);
    view2131231842 = null;
    view2131232877.setOnClickListener(null);
    view2131232877 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131231698.setOnClickListener(null);
    view2131231698 = null;
    view2131231801.setOnClickListener(null);
    view2131231801 = null;
  }
}
