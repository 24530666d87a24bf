/*
 * Binds the views of PackagingActivity's layout into that activity's fields and routes clicks from
 * nine views to its single onClick method. The constructor looks up each view by resource id and
 * casts it to the field's type. On the clickable views it registers a debounced listener and keeps
 * the view in a private field. unbind reverses this: it clears the activity's view fields and
 * detaches every listener. It may run only once per binding, since a second call finds target
 * already cleared. Construction must come after the layout is inflated, because every lookup here
 * is required.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class PackagingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which marks the binding as
   * spent.
   */
  private PackagingActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can detach their
   * listeners. wantTv, nothingTv and moreRl have no activity field at all, so these are the only
   * references to them.
   */
  private View publishBtnView;
  private View phoneEditView;
  private View phoneUpdateView;
  private View publishRlView;
  private View getDiscountRlView;
  private View backIVView;
  private View wantTvView;
  private View nothingTvView;
  private View moreRlView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public PackagingActivity_ViewBinding(PackagingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackagingActivity_ViewBinding(final PackagingActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener: it is fetched first as a plain View, then cast
    // for the field, then stored and given the listener.
    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type, so a layout that drops any of these views makes construction
    // fail.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.GoodsRlv = Utils.findRequiredViewAsType(source, R.id.GoodsRlv, "field 'GoodsRlv'", RecyclerView.class);
    target.madeRlv = Utils.findRequiredViewAsType(source, R.id.madeRlv, "field 'madeRlv'", RecyclerView.class);
    target.serviceRlv = Utils.findRequiredViewAsType(source, R.id.serviceRlv, "field 'serviceRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
    publishBtnView = view;
    // Every listener forwards to the same target.onClick, which tells the views apart by the View
    // it receives. The debouncing base class drops a second click that arrives before the first
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Nameedit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'Nameedit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'Phoneedit' and method 'onClick'");
    target.Phoneedit = Utils.castView(view, R.id.edit_phone, "field 'Phoneedit'", EditText.class);
    phoneEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.priseTv = Utils.findRequiredViewAsType(source, R.id.priseTv, "field 'priseTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.types = Utils.findRequiredViewAsType(source, R.id.types, "field 'types'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_phone, "field 'Phoneupdate' and method 'onClick'");
    target.Phoneupdate = Utils.castView(view, R.id.update_phone, "field 'Phoneupdate'", TextView.class);
    phoneUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishRl, "field 'publishRl' and method 'onClick'");
    target.publishRl = Utils.castView(view, R.id.publishRl, "field 'publishRl'", RelativeLayout.class);
    publishRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.lineRl = Utils.findRequiredViewAsType(source, R.id.lineRl, "field 'lineRl'", LinearLayout.class);
    target.lineRls = Utils.findRequiredViewAsType(source, R.id.lineRls, "field 'lineRls'", LinearLayout.class);
    target.relaRls = Utils.findRequiredViewAsType(source, R.id.relaRls, "field 'relaRls'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.getDiscountRl, "field 'getDiscountRl' and method 'onClick'");
    target.getDiscountRl = Utils.castView(view, R.id.getDiscountRl, "field 'getDiscountRl'", RelativeLayout.class);
    getDiscountRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.discount_null = Utils.findRequiredViewAsType(source, R.id.discount_null, "field 'discount_null'", ImageView.class);
    // Only the click is bound here, so the message names the method alone; no field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.wantTv, "method 'onClick'");
    wantTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nothingTv, "method 'onClick'");
    nothingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreRl, "method 'onClick'");
    moreRlView = view;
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
    PackagingActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the cleanup, so the binding counts as released from
    // this point.
    this.target = null;

    // Nulling these fields drops the activity's references into the view tree.
    target.titleTV = null;
    target.text1 = null;
    target.GoodsRlv = null;
    target.madeRlv = null;
    target.serviceRlv = null;
    target.publishBtn = null;
    target.Nameedit = null;
    target.Phoneedit = null;
    target.priseTv = null;
    target.descTv = null;
    target.types = null;
    target.Phoneupdate = null;
    target.publishRl = null;
    target.scroll = null;
    target.lineRl = null;
    target.lineRls = null;
    target.relaRls = null;
    target.getDiscountRl = null;
    target.backIV = null;
    target.discount_null = null;

    // Removing each listener stops clicks from reaching target.onClick after unbinding. Nulling
    // the stored view then releases the last reference this binding held.
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
    phoneEditView.setOnClickListener(null);
    phoneEditView = null;
    phoneUpdateView.setOnClickListener(null);
    phoneUpdateView = null;
    publishRlView.setOnClickListener(null);
    publishRlView = null;
    getDiscountRlView.setOnClickListener(null);
    getDiscountRlView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
    wantTvView.setOnClickListener(null);
    wantTvView = null;
    nothingTvView.setOnClickListener(null);
    nothingTvView = null;
    moreRlView.setOnClickListener(null);
    moreRlView = null;
  }
}
