/*
 * Binds AllVideosActivity's tab indicator, pager and back layout to its fields, looking each up by
 * id in the given source view or, with the one-argument constructor, in the window's decor view.
 * Clicks on the back layout go to the activity's OnClick method, spelled with a capital O. unbind
 * nulls the fields and removes that listener, and a second call throws IllegalStateException.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllVideosActivity_ViewBinding implements Unbinder {
  private AllVideosActivity target;

  /**
   * Held only so unbind can detach the click listener set in the constructor.
   */
  private View backViewRef;

  @UiThread
  public AllVideosActivity_ViewBinding(AllVideosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllVideosActivity_ViewBinding(final AllVideosActivity target, View source) {
    this.target = target;

    View view;
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'pagerIndicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentViewPager1, "field 'contentVp'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'OnClick'");
    // The back control is a LinearLayout here, so this cast fails if the layout gives backIV
    // another view type.
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", LinearLayout.class);
    backViewRef = view;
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
    AllVideosActivity target = this.target;
    // A null target means bindings were already cleared; it is nulled next so any repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerIndicator = null;
    target.contentVp = null;
    target.backIV = null;

    // Removing the listener stops clicks from reaching the released activity.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
