/*
 * Binds the food detail screen's views from a root view into fields of a FoodDetailActivity and
 * sends clicks on the back icon, address row, contact button and message button to the activity's
 * single onClick method. The two-argument constructor does all lookups and listener wiring in one
 * pass, and unbind later reverses it. Both classes share state: this binding writes straight into
 * the activity's view fields and keeps its own references to the four clickable views. Construct
 * it after the layout is inflated, and call unbind at most once, before the activity is discarded.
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

public class FoodDetailActivity_ViewBinding implements Unbinder {
  private FoodDetailActivity target;

  /**
   * Separate reference to the clicked view, kept so unbind can still detach its listener after the
   * activity's fields have been set to null; the three fields below serve the same purpose for
   * their views.
   */
  private View backIVView;

  private View addressLlView;

  private View contactBtnView;

  private View messageBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public FoodDetailActivity_ViewBinding(FoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodDetailActivity_ViewBinding(final FoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw an IllegalStateException naming the field when the id
    // is absent from the source tree or the view has the wrong type, so a layout change surfaces
    // here at bind time rather than later as a null field.
    target.startRb = Utils.findRequiredViewAsType(source, R.id.startRb, "field 'startRb'", AppCompatRatingBar.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The lookup is kept in the local view so it can be cast into the typed field and also stored
    // untyped in backIVView for unbind.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // The listener captures the final target parameter, and Butter Knife's debouncing listener
    // ignores further clicks until the main thread has finished handling the current one, which
    // guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onClick, so the activity must tell them apart by the
        // passed view, for example by its id.
        target.onClick(v);
      }
    });
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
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
    target.commentRlv = Utils.findRequiredViewAsType(source, R.id.commentRlv, "field 'commentRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.costAmountTv = Utils.findRequiredViewAsType(source, R.id.costAmountTv, "field 'costAmountTv'", TextView.class);
    target.recommendFoodTv = Utils.findRequiredViewAsType(source, R.id.recommendFoodTv, "field 'recommendFoodTv'", TextView.class);
    target.businessHoursTv = Utils.findRequiredViewAsType(source, R.id.businessHoursTv, "field 'businessHoursTv'", TextView.class);
    target.adderssTv = Utils.findRequiredViewAsType(source, R.id.adderssTv, "field 'adderssTv'", TextView.class);
    // Same pattern as backIV: find the view, cast it into the field, keep the raw view and attach
    // a debounced click that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.addressLl, "field 'addressLl' and method 'onClick'");
    target.addressLl = Utils.castView(view, R.id.addressLl, "field 'addressLl'", LinearLayout.class);
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactBtn, "field 'contactBtn' and method 'onClick'");
    target.contactBtn = Utils.castView(view, R.id.contactBtn, "field 'contactBtn'", TextView.class);
    contactBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageBtn, "field 'messageBtn' and method 'onClick'");
    target.messageBtn = Utils.castView(view, R.id.messageBtn, "field 'messageBtn'", TextView.class);
    messageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the "already cleared" check holds even if a later
    // step throws.
    this.target = null;

    target.startRb = null;
    target.statusBar = null;
    target.backIV = null;
    target.backTV = null;
    target.backRL = null;
    target.nextIV = null;
    target.nextTV = null;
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
    target.commentRlv = null;
    target.mallSRL = null;
    target.nameTv = null;
    target.costAmountTv = null;
    target.recommendFoodTv = null;
    target.businessHoursTv = null;
    target.adderssTv = null;
    target.addressLl = null;
    target.contactBtn = null;
    target.messageBtn = null;

    // Each listener holds a reference to the activity through its captured target, so detaching it
    // stops a view that outlives the activity from keeping the activity in memory.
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
