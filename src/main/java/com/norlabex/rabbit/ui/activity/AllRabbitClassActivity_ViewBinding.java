/*
 * Attaches AllRabbitClassActivity's tab strip and pager fields and its back-button click, and
 * detaches them in unbind. The back view is kept so its listener can be cleared later, and a
 * second unbind throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllRabbitClassActivity_ViewBinding implements Unbinder {
  private AllRabbitClassActivity target;

  private View view2131232107;

  @UiThread
  public AllRabbitClassActivity_ViewBinding(AllRabbitClassActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllRabbitClassActivity_ViewBinding(final AllRabbitClassActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has a different type.
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'pagerIndicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentVp'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.rabbit_mine_back, "method 'onClick'");
    view2131232107 = view;
    // Debounced so rapid taps reach onClick once.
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
    AllRabbitClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerIndicator = null;
    target.contentVp = null;

    // Removing the listener drops its reference to the activity.
    view2131232107.setOnClickListener(null);
    view2131232107 = null;
  }
}
