/*
 * Connects TodaySelectionActivity to its layout. The indicator, pager and empty layout are looked
 * up by id and stored in the activity's fields. The two back views each get a debounced click
 * listener that forwards to onViewClick. The one-argument constructor searches the window's decor
 * view. unbind may run only once: it clears the target and its three fields and detaches both
 * listeners.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TodaySelectionActivity_ViewBinding implements Unbinder {
  private TodaySelectionActivity target;

  private View view7f090204;

  /**
   * Back view on the empty layout, kept only so unbind can detach its listener.
   */
  private View view7f0906cb;

  @UiThread
  public TodaySelectionActivity_ViewBinding(TodaySelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodaySelectionActivity_ViewBinding(final TodaySelectionActivity target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentVp, "field 'contentVp'", ViewPager.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onViewClick'");
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // If empty_backIV is not in the layout, this required lookup throws, even though the view is
    // only used for clicks.
    view = Utils.findRequiredView(source, R.id.empty_backIV, "method 'onViewClick'");
    view7f0906cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TodaySelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.contentVp = null;
    target.emptyRl = null;

    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f0906cb.setOnClickListener(null);
    view7f0906cb = null;
  }
}
