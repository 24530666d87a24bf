/*
 * Looks up AllmultiplexingFragment's tab strip and a plain ViewPager by id when constructed,
 * throwing if either is missing or of the wrong type. unbind nulls both fields and throws
 * IllegalStateException if called again.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllmultiplexingFragment_ViewBinding implements Unbinder {
  private AllmultiplexingFragment target;

  @UiThread
  public AllmultiplexingFragment_ViewBinding(AllmultiplexingFragment target, View source) {
    this.target = target;

    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'pagerIndicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentViewPager1, "field 'contentVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllmultiplexingFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerIndicator = null;
    target.contentVp = null;
  }
}
