/*
 * Binds PlanFragment's ViewPager and MagicIndicator fields to the viewpager and tabStrip views,
 * and unbind clears both.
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

public class PlanFragment_ViewBinding implements Unbinder {
  private PlanFragment target;

  @UiThread
  public PlanFragment_ViewBinding(final PlanFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The field named indicator is bound to the view with id tabStrip. A missing id or another
    // view type makes the lookup throw.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'indicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanFragment target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.indicator = null;
  }
}
