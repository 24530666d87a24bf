/*
 * Looks up AllVideosFragment's tab strip and pager by id when constructed, throwing if either is
 * missing or of the wrong type. unbind nulls both fields, and because it clears target first, a
 * second call throws IllegalStateException.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllVideosFragment_ViewBinding implements Unbinder {
  private AllVideosFragment target;

  @UiThread
  public AllVideosFragment_ViewBinding(AllVideosFragment target, View source) {
    this.target = target;

    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'pagerIndicator'", MagicIndicator.class);
    // Uses the contentViewPager1 id, matching the fragment's @BindView, and requires the view to
    // be a CustomViewPager.
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentViewPager1, "field 'contentVp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVideosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerIndicator = null;
    target.contentVp = null;
  }
}
