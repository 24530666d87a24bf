/*
 * Binds ServiceDiscountFragment's title bar, ViewPager and MagicIndicator fields for ButterKnife.
 * The constructor looks up each id in the source view and stores it on the fragment, and unbind
 * nulls the fields again. No click handlers are bound, so unbind has only fields to clear.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServiceDiscountFragment_ViewBinding implements Unbinder {
  private ServiceDiscountFragment target;

  @UiThread
  public ServiceDiscountFragment_ViewBinding(ServiceDiscountFragment target, View source) {
    this.target = target;

    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDiscountFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarLl = null;
    target.mViewPager = null;
    target.tablayout = null;
  }
}
