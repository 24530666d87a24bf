/*
 * Binds LookLogActivity's title, pager and tab-bar fields to views under a source view. It also
 * routes backIV clicks through a DebouncingOnClickListener to target.onClick. unbind nulls the
 * fields, detaches the stored listener and throws if it runs a second time.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LookLogActivity_ViewBinding implements Unbinder {
  private LookLogActivity target;

  private View view2131230866;

  @UiThread
  public LookLogActivity_ViewBinding(LookLogActivity target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookLogActivity_ViewBinding(final LookLogActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
    // backIV gets only a click binding, so the view is kept solely so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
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
    LookLogActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.mViewPager = null;
    target.tablayout = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
