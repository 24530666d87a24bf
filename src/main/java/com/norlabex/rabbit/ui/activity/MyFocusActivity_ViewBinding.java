/*
 * Connects MyFocusActivity to its layout. The constructor finds the pager and tab indicator by id,
 * stores them in the activity's fields, and hooks the back button to the activity's onClick.
 * unbind reverses this and may run only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFocusActivity_ViewBinding implements Unbinder {
  private MyFocusActivity target;

  private View backIVView;

  /**
   * With no root given, views are searched under the activity window's decor view, so the content
   * view must already be set.
   */
  @UiThread
  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusActivity_ViewBinding(final MyFocusActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIVView = view;
    // The debouncing wrapper ignores rapid repeat taps, so a quick double tap reaches onClick
    // once.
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
    MyFocusActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tablayout = null;

    // Clearing the listener drops the button's reference back to the activity.
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
