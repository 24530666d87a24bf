/*
 * Connects a SpecialtlyDetailActivity to the views of its layout and detaches it again. The
 * constructor looks up each required view by id under a root view, casts it to the field's type
 * and assigns it to the activity. It also attaches debouncing click listeners to four of those
 * views, all forwarding to the activity's single onClick method. unbind reverses this: it nulls
 * every assigned field, removes the four listeners and drops the activity reference, and it may
 * run only once per binding.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.jianke.ui.widget.banner.AdsLooper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialtlyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SpecialtlyDetailActivity target;

  /**
   * The four View fields keep the views that got click listeners, so unbind can remove those
   * listeners even after the activity's own fields are nulled.
   */
  private View backIVView;

  private View addressLlView;

  private View contactBtnView;

  private View messageBtnView;

  @UiThread
  public SpecialtlyDetailActivity_ViewBinding(SpecialtlyDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialtlyDetailActivity_ViewBinding(final SpecialtlyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, so a layout missing any of these ids fails here rather than later with a null
    // field; the quoted string only names the field in that message.
    target.startRb = Utils.findRequiredViewAsType(source, R.id.startRb, "field 'startRb'", AppCompatRatingBar.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Clickable views are found first as a plain View and cast afterward, so the same object can
    // be kept in backIVView and also assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // The debouncing listener drops further clicks until it re-enables itself by posting to the
    // main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onClick with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
    target.SenextTV = Utils.findRequiredViewAsType(source, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
    target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.titleSearchET = Utils.findRequiredViewAsType(source, R.id.titleSearchET, "field 'titleSearchET'", EditText.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", AdsLooper.class);
    target.goodsRlv = Utils.findRequiredViewAsType(source, R.id.goodsRlv, "field 'goodsRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.costAmountTv = Utils.findRequiredViewAsType(source, R.id.costAmountTv, "field 'costAmountTv'", TextView.class);
    target.recommendFoodTv = Utils.findRequiredViewAsType(source, R.id.recommendFoodTv, "field 'recommendFoodTv'", TextView.class);
    target.businessHoursTv = Utils.findRequiredViewAsType(source, R.id.businessHoursTv, "field 'businessHoursTv'", TextView.class);
    target.adderssTv = Utils.findRequiredViewAsType(source, R.id.adderssTv, "field 'adderssTv'", TextView.class);
    // Same find, cast, keep and listen order as for backIV; addressLlView must be set here because
    // unbind calls setOnClickListener on it directly.
    view = Utils.findRequiredView(source, R.id.addressLl, "field 'addressLl' and method 'onClick'");
    target.addressLl = Utils.castView(view, R.id.addressLl, "field 'addressLl'", LinearLayout.class);
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactBtn, "field 'contactBtn' and method 'onClick'");
    target.contactBtn = Utils.castView(view, R.id.contactBtn, "field 'contactBtn'", TextView.class);
    contactBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageBtn, "field 'messageBtn' and method 'onClick'");
    target.messageBtn = Utils.castView(view, R.id.messageBtn, "field 'messageBtn'", TextView.class);
    messageBtnView = view;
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
    SpecialtlyDetailActivity target = this.target;
    // A second unbind call finds target null and throws, instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so the binding stops referring to the activity;
    // the local copy is still used below.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so any access in the
    // activity after unbind sees null.
    target.startRb = null;
    target.statusBar = null;
    target.backIV = null;
    target.backTV = null;
    target.backRL = null;
    target.nextIV = null;
    target.nextTV = null;
    target.SenextTV = null;
    target.nextRL = null;
    target.titleIV = null;
    target.titleTV = null;
    target.secondTitleTv = null;
    target.titleRL = null;
    target.ivSearch = null;
    target.titleSearchET = null;
    target.searchTV = null;
    target.titleSearchDeleteIV = null;
    target.titleSearchLL = null;
    target.titleDividerView = null;
    target.titlebarLl = null;
    target.banner = null;
    target.goodsRlv = null;
    target.mallSRL = null;
    target.nameTv = null;
    target.costAmountTv = null;
    target.recommendFoodTv = null;
    target.businessHoursTv = null;
    target.adderssTv = null;
    target.addressLl = null;
    target.contactBtn = null;
    target.messageBtn = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity as a final local.
    backIVView.setOnClickListener(null);
    backIVView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    contactBtnView.setOnClickListener(null);
    contactBtnView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
  }
}
