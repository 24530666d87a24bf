/*
 * Butter Knife binding for ShopDiscountFragment: the constructor finds the title bar, the
 * ViewPager and the MagicIndicator in the inflated view and assigns them to the fragment's fields,
 * and unbind sets all three back to null and drops the fragment reference. The layout must contain
 * all three ids with matching view types, or binding fails in the constructor.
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

public class ShopDiscountFragment_ViewBinding implements Unbinder {
  private ShopDiscountFragment target;

  @UiThread
  public ShopDiscountFragment_ViewBinding(ShopDiscountFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so all three views
    // must exist.
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDiscountFragment target = this.target;
    // unbind works once; after the first call target is null and a repeat throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarLl = null;
    target.mViewPager = null;
    target.tablayout = null;
  }
}
