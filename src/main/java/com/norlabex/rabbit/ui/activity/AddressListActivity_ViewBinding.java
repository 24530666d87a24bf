/*
 * Connects AddressListActivity's title, refresh layout, swipe list and empty view fields to the
 * views with those ids and sends taps on backRL and addAddressTV to its onClick. The two clicked
 * views are kept here so unbind can remove their listeners after clearing the four fields; unbind
 * works once and throws on a second call.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View backRLView;

  private View addAddressTVView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Searches the window's decor view, so the content view must be set before binding or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated type, naming the
    // field in the message.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.addressSRL = Utils.findRequiredViewAsType(source, R.id.addressSRL, "field 'addressSRL'", SmartRefreshLayout.class);
    target.addressRV = Utils.findRequiredViewAsType(source, R.id.addressRV, "field 'addressRV'", SwipeMenuRecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backRL, "method 'onClick'");
    backRLView = view;
    // Debounced so a rapid double tap on back or add reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addAddressTV, "method 'onClick'");
    addAddressTVView = view;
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
    AddressListActivity target = this.target;
    // Fails fast if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.addressSRL = null;
    target.addressRV = null;
    target.emptyRl = null;

    // Listeners are removed through the kept references because neither clickable view has a field
    // on the activity.
    backRLView.setOnClickListener(null);
    backRLView = null;
    addAddressTVView.setOnClickListener(null);
    addAddressTVView = null;
  }
}
