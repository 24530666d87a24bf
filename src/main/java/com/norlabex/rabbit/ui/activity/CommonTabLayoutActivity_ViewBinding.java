/*
 * Binds the TabLayout field of CommonTabLayoutActivity to the bottom tab layout under a root view,
 * which must exist there and be a TabLayout or the lookup throws; unbind clears the field once,
 * and a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class CommonTabLayoutActivity_ViewBinding implements Unbinder {
  private CommonTabLayoutActivity target;

  @UiThread
  public CommonTabLayoutActivity_ViewBinding(CommonTabLayoutActivity target) {
    // Searches from the window's decor view, so the whole window is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTabLayoutActivity_ViewBinding(CommonTabLayoutActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTabLayoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
