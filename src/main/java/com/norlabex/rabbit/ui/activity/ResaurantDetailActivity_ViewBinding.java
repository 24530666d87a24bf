/*
 * Connects the views and click handlers of ResaurantDetailActivity to its layout and undoes those
 * links on unbind. Each annotated field is looked up by id from a source view, checked against its
 * expected type and assigned to the activity. The back, share and order views get debounced
 * listeners that all call the single OnClick method, and the three views are kept in fields so
 * that unbind can remove their listeners.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.norlabex.rabbit.R;

public class ResaurantDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set for the whole life of the binding; unbind sets it to null, and that null is what marks the
   * binding as cleared.
   */
  private ResaurantDetailActivity target;

  /**
   * The back view, kept so that unbind can remove its listener.
   */
  private View view2131230868;

  /**
   * The share view, kept for the same reason.
   */
  private View view2131232367;

  /**
   * The order view; it has no field on the activity, so this reference is the only way to remove
   * its listener.
   */
  private View view2131231914;

  @UiThread
  public ResaurantDetailActivity_ViewBinding(ResaurantDetailActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResaurantDetailActivity_ViewBinding(final ResaurantDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or has
    // the wrong type, so the layout must contain every bound id.
    target.resaurIv = Utils.findRequiredViewAsType(source, R.id.resaurIv, "field 'resaurIv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.address_cook = Utils.findRequiredViewAsType(source, R.id.address_cook, "field 'address_cook'", TextView.class);
    target.priseTv = Utils.findRequiredViewAsType(source, R.id.priseTv, "field 'priseTv'", TextView.class);
    target.saleNum = Utils.findRequiredViewAsType(source, R.id.saleNum, "field 'saleNum'", TextView.class);
    target.costTv = Utils.findRequiredViewAsType(source, R.id.costTv, "field 'costTv'", TextView.class);
    target.viewss = Utils.findRequiredView(source, R.id.viewss, "field 'viewss'");
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.sendTv, "field 'sendTv'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'OnClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    view2131230868 = view;
    // DebouncingOnClickListener drops rapid repeated taps, and every accepted tap goes to OnClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'OnClick'");
    target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
    view2131232367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.iv_bond = Utils.findRequiredViewAsType(source, R.id.iv_bond, "field 'iv_bond'", ImageView.class);
    // Only a listener is bound to order, with no field assigned.
    view = Utils.findRequiredView(source, R.id.order, "method 'OnClick'");
    view2131231914 = view;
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
    ResaurantDetailActivity target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resaurIv = null;
    target.title = null;
    target.address_cook = null;
    target.priseTv = null;
    target.saleNum = null;
    target.costTv = null;
    target.viewss = null;
    target.sendTv = null;
    target.recycle = null;
    target.mMapView = null;
    target.backIv = null;
    target.shareIv = null;
    target.webView = null;
    target.iv_bond = null;

    // Removing the listeners ensures the views no longer call back into the activity.
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131232367.setOnClickListener(null);
    view2131232367 = null;
    view2131231914.setOnClickListener(null);
    view2131231914 = null;
  }
}
