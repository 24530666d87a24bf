/*
 * Connects RunShopActivity's annotated fields to views found by id under a root view, and forwards
 * taps on the back icon to the activity's onClick. unbind clears every bound field and detaches
 * the click listener. A second call to unbind throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class RunShopActivity_ViewBinding implements Unbinder {
  private RunShopActivity target;

  /**
   * Keeps the back icon so unbind can remove its click listener.
   */
  private View view2131230866;

  @UiThread
  public RunShopActivity_ViewBinding(RunShopActivity target) {
    // With no root given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunShopActivity_ViewBinding(final RunShopActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent from the layout. The description names both the field
    // and the handler that need it.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backTV' and method 'onClick'");
    target.backTV = Utils.castView(view, R.id.backIV, "field 'backTV'", ImageView.class);
    view2131230866 = view;
    // ButterKnife's debouncing listener drops further taps until the main thread re-enables it, so
    // one burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", RadioButton.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", RadioButton.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", RadioButton.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunShopActivity target = this.target;
    // target doubles as the "still bound" flag; once it is cleared, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTV = null;
    target.titleTV = null;
    target.mViewPager = null;
    target.group = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;

    // Detaching the listener stops the view from holding a reference to the activity through the
    // anonymous listener.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
