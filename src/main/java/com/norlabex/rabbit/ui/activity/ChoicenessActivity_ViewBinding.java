/*
 * Binds ChoicenessActivity's backIV, tabStrip and contentViewPager from a root view, defaulting to
 * the window's decor view, and sends back-button clicks to onClick through a debouncing listener.
 * Each lookup throws if its id is missing. unbind nulls the fields, detaches the click listener
 * and throws if called a second time.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChoicenessActivity_ViewBinding implements Unbinder {
  private ChoicenessActivity target;

  private View view2131230866;

  @UiThread
  public ChoicenessActivity_ViewBinding(ChoicenessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoicenessActivity_ViewBinding(final ChoicenessActivity target, View source) {
    this.target = target;

    View view;
    // backIV is both a field and a click source, so one lookup serves both and the view is kept
    // for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", MagicIndicator.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'contentViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoicenessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.tabStrip = null;
    target.contentViewPager = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
