/*
 * Binds RabbitPlanningFragment's title, indicator and pager fields to views by id, failing if any
 * is missing, and sends backIV clicks through a debounced listener to target.OnClick. backIV is
 * kept only in this class so unbind can remove its listener. unbind clears the fragment's view
 * fields, drops the target, and throws if called twice.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RabbitPlanningFragment_ViewBinding implements Unbinder {
  private RabbitPlanningFragment target;

  private View view2131230866;

  @UiThread
  public RabbitPlanningFragment_ViewBinding(final RabbitPlanningFragment target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'tabStrip'", MagicIndicator.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'contentViewPager'", CustomViewPager.class);
    // backIV has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'OnClick'");
    view2131230866 = view;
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
    RabbitPlanningFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.tabStrip = null;
    target.contentViewPager = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
