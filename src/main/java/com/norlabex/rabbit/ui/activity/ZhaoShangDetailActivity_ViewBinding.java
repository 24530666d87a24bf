/*
 * Wires ZhaoShangDetailActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners. Every listener
 * forwards to the activity's single onClick, which must tell the views apart by id. The six view
 * fields keep the clickable views so unbind can detach their listeners later. unbind clears both
 * the activity's fields and the listeners, and may run only once per binding.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ZhaoShangDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ZhaoShangDetailActivity target;

  /**
   * Holds the clickable view bound to shareIv so unbind can remove its listener; the other five
   * view fields do the same for their own ids.
   */
  private View view2131232367;

  private View view2131232402;

  private View view2131232404;

  private View view2131230868;

  private View view2131230939;

  private View view2131230935;

  @UiThread
  public ZhaoShangDetailActivity_ViewBinding(ZhaoShangDetailActivity target) {
    // Activity form: binds against the window's decor view, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaoShangDetailActivity_ViewBinding(final ZhaoShangDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted
    // description names the field in that error.
    target.Nametv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'Nametv'", TextView.class);
    target.Pricetv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'Pricetv'", TextView.class);
    target.Regiontv = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'Regiontv'", TextView.class);
    target.Peopletv = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'Peopletv'", TextView.class);
    target.Industrytv = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'Industrytv'", TextView.class);
    target.Qualificationtv = Utils.findRequiredViewAsType(source, R.id.tv_qualification, "field 'Qualificationtv'", TextView.class);
    target.Brandnametv = Utils.findRequiredViewAsType(source, R.id.tv_brandname, "field 'Brandnametv'", TextView.class);
    target.tv_project_desc = Utils.findRequiredViewAsType(source, R.id.tv_project_desc, "field 'tv_project_desc'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // shareIv, shouIv and shouedIv are both stored on the activity and clickable, so the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
    view2131232367 = view;
    // The debouncing listener ignores further clicks until the current click's pass of the main
    // loop ends, so a rapid double tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.shouedIv, "field 'shouedIv' and method 'onClick'");
    target.shouedIv = Utils.castView(view, R.id.shouedIv, "field 'shouedIv'", ImageView.class);
    view2131232404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // backIv, btn_phone and btn_msg have no activity field; only the view field here keeps them
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "method 'onClick'");
    view2131230939 = view;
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
    ZhaoShangDetailActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    target.Nametv = null;
    target.Pricetv = null;
    target.Regiontv = null;
    target.Peopletv = null;
    target.Industrytv = null;
    target.Qualificationtv = null;
    target.Brandnametv = null;
    target.tv_project_desc = null;
    target.webView = null;
    target.shareIv = null;
    target.shouIv = null;
    target.shouedIv = null;
    target.viewpager = null;

    // Removing the listeners drops their references to the captured activity.
    view2131232367.setOnClickListener(null);
    view2131232367 = null;
    view2131232402.setOnClickListener(null);
    view2131232402 = null;
    view2131232404.setOnClickListener(null);
    view2131232404 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
  }
}
