/*
 * Binds the order-list screen's pager, radio group, two radio buttons and discount-shop row from
 * its view tree onto the activity's fields, and sends clicks on the back icon to the activity's
 * onClick. The constructor does every lookup and unbind releases them. A binding can be unbound
 * only once. The clicked view is kept in a field so its listener can be removed later.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  /**
   * Holds the back icon so unbind can detach its listener; the activity has no field of its own
   * for this view.
   */
  private View view7f080092;

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", RadioButton.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", RadioButton.class);
    target.go_discount_shop = Utils.findRequiredViewAsType(source, R.id.go_discount_shop, "field 'go_discount_shop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view7f080092 = view;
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
    MyOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.group = null;
    target.shop = null;
    target.service = null;
    target.go_discount_shop = null;

    view7f080092.setOnClickListener(null);
    view7f080092 = null;
  }
}
