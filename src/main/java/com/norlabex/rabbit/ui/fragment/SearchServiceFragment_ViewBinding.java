/*
 * Connects SearchServiceFragment's annotated fields and its OnClick handler to the views of an
 * inflated layout, and undoes that in unbind. The constructor looks up each required view by id
 * and assigns it to the fragment, and five of the views also get a click listener that forwards to
 * target.OnClick. The clickable views are kept here so unbind can remove their listeners after
 * nulling the fragment's fields.
 */
package com.norlabex.rabbit.ui.fragment;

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

public class SearchServiceFragment_ViewBinding implements Unbinder {
  private SearchServiceFragment target;

  /**
   * Clickable-view references kept for unbind, one per control routed to OnClick.
   */
  private View addressRlClickView;

  private View amountRlClickView;

  private View chageToGridClickView;

  private View chageToListClickView;

  /**
   * serviceRl has no fragment field, so this is the only reference through which its listener can
   * be removed.
   */
  private View serviceRlClickView;

  /**
   * Each lookup fails with an exception naming the field when the id is missing from source or the
   * view has another type, so a layout change shows up here at binding time.
   */
  @UiThread
  public SearchServiceFragment_ViewBinding(final SearchServiceFragment target, View source) {
    this.target = target;

    View view;
    target.serviceRlv = Utils.findRequiredViewAsType(source, R.id.serviceRlv, "field 'serviceRlv'", RecyclerView.class);
    target.servicegGridRlv = Utils.findRequiredViewAsType(source, R.id.servicegGridRlv, "field 'servicegGridRlv'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.serviceSRL = Utils.findRequiredViewAsType(source, R.id.serviceSRL, "field 'serviceSRL'", SmartRefreshLayout.class);
    target.address_img = Utils.findRequiredViewAsType(source, R.id.address_img, "field 'address_img'", ImageView.class);
    target.serviceImage = Utils.findRequiredViewAsType(source, R.id.serviceImage, "field 'serviceImage'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addressRl, "field 'addressRl' and method 'OnClick'");
    target.addressRl = Utils.castView(view, R.id.addressRl, "field 'addressRl'", LinearLayout.class);
    addressRlClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amountRl, "field 'amountRl' and method 'OnClick'");
    target.amountRl = Utils.castView(view, R.id.amountRl, "field 'amountRl'", TextView.class);
    amountRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chageToGrid, "field 'chageToGrid' and method 'OnClick'");
    target.chageToGrid = Utils.castView(view, R.id.chageToGrid, "field 'chageToGrid'", ImageView.class);
    chageToGridClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chageToList, "field 'chageToList' and method 'OnClick'");
    target.chageToList = Utils.castView(view, R.id.chageToList, "field 'chageToList'", ImageView.class);
    chageToListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // serviceRl is bound for its click only, with no field assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.serviceRl, "method 'OnClick'");
    serviceRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Must run at most once: a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are released.
    this.target = null;

    target.serviceRlv = null;
    target.servicegGridRlv = null;
    target.emptyRl = null;
    target.serviceSRL = null;
    target.address_img = null;
    target.serviceImage = null;
    target.address = null;
    target.service = null;
    target.addressRl = null;
    target.amountRl = null;
    target.chageToGrid = null;
    target.chageToList = null;

    // Removing the listeners means the released views no longer hold callbacks that reference the
    // fragment.
    addressRlClickView.setOnClickListener(null);
    addressRlClickView = null;
    amountRlClickView.setOnClickListener(null);
    amountRlClickView = null;
    chageToGridClickView.setOnClickListener(null);
    chageToGridClickView = null;
    chageToListClickView.setOnClickListener(null);
    chageToListClickView = null;
    serviceRlClickView.setOnClickListener(null);
    serviceRlClickView = null;
  }
}
