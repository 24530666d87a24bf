/*
 * Wires RestaurantActivity to its layout for Butter Knife. The constructor looks up each bound id
 * in a source view, checks its type and stores it in the activity's field. It attaches debouncing
 * click listeners that forward the back, address, sort and cuisine views to the activity's
 * OnClick. unbind reverses this by nulling every field and detaching those listeners, and a second
 * call throws.
 */
package com.norlabex.rabbit.ui.activity;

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

public class RestaurantActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value is how a repeated unbind is detected.
   */
  private RestaurantActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View backIVView;

  private View addressRlView;

  private View serviceRlView;

  private View cookingRlView;

  @UiThread
  public RestaurantActivity_ViewBinding(RestaurantActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantActivity_ViewBinding(final RestaurantActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // OnClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'OnClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // The debouncing listener collapses rapid repeated taps into one OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that only need a
    // field.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.address_img = Utils.findRequiredViewAsType(source, R.id.address_img, "field 'address_img'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.cooking = Utils.findRequiredViewAsType(source, R.id.cooking, "field 'cooking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addressRl, "field 'addressRl' and method 'OnClick'");
    target.addressRl = Utils.castView(view, R.id.addressRl, "field 'addressRl'", LinearLayout.class);
    addressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
    target.serviceImage = Utils.findRequiredViewAsType(source, R.id.serviceImage, "field 'serviceImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.serviceRl, "field 'serviceRl' and method 'OnClick'");
    target.serviceRl = Utils.castView(view, R.id.serviceRl, "field 'serviceRl'", LinearLayout.class);
    serviceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cookingRl, "field 'cookingRl' and method 'OnClick'");
    target.cookingRl = Utils.castView(view, R.id.cookingRl, "field 'cookingRl'", LinearLayout.class);
    cookingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.cookingImage = Utils.findRequiredViewAsType(source, R.id.cookingImage, "field 'cookingImage'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.titleTV = null;
    target.address_img = null;
    target.address = null;
    target.cooking = null;
    target.addressRl = null;
    target.service = null;
    target.serviceImage = null;
    target.serviceRl = null;
    target.cookingRl = null;
    target.cookingImage = null;
    target.recycle = null;
    target.mallSRL = null;
    target.emptyRl = null;

    // Detaching the listeners stops the views from calling OnClick on an activity whose fields are
    // already null.
    backIVView.setOnClickListener(null);
    backIVView = null;
    addressRlView.setOnClickListener(null);
    addressRlView = null;
    serviceRlView.setOnClickListener(null);
    serviceRlView = null;
    cookingRlView.setOnClickListener(null);
    cookingRlView = null;
  }
}
