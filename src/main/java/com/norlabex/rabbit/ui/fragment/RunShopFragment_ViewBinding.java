/*
 * Looks up RunShopFragment's tab strip and pager in its inflated view and sets them on the
 * fragment; unbind clears both again.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.support.v4.view.ViewPager;
import com.norlabex.rabbit.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class RunShopFragment_ViewBinding implements Unbinder {
  private RunShopFragment target;

  @UiThread
  public RunShopFragment_ViewBinding(final RunShopFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunShopFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer keeps the destroyed view's widgets.
    target.indicator = null;
    target.mViewPager = null;
  }
}
