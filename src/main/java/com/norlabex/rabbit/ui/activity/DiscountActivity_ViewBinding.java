/*
 * Connects DiscountActivity to its inflated layout. The constructor finds the pager, radio group
 * and two radio buttons by id and stores them in the activity's fields. It then attaches
 * debouncing click listeners to the back and discount-shop views, and both listeners call the
 * activity's OnClick. unbind undoes all of this and works only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class DiscountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private DiscountActivity target;

  /**
   * Kept only so unbind can remove the listener, because the activity has no field for this view.
   */
  private View backIVClickView;
  private View goDiscountShopClickView;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error. A failure stops the constructor, and fields assigned
    // earlier stay set.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", RadioButton.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'OnClick'");
    backIVClickView = view;
    // DebouncingOnClickListener ignores a further click until the previous one has been handled,
    // so a double tap does not run finish or startActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_discount_shop, "method 'OnClick'");
    goDiscountShopClickView = view;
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
    DiscountActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.group = null;
    target.shop = null;
    target.service = null;

    backIVClickView.setOnClickListener(null);
    backIVClickView = null;
    goDiscountShopClickView.setOnClickListener(null);
    goDiscountShopClickView = null;
  }
}
