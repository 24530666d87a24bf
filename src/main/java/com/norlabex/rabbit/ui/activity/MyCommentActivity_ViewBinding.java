/*
 * Binds titleTV, mViewPager and tablayout in a MyCommentActivity to views found by id and forwards
 * debounced backIV clicks to onClick. unbind clears the three fields and the listener, and throws
 * if it is called again after the bindings are gone.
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

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  /**
   * Keeps the backIV view so unbind can detach its listener, since the activity holds no field for
   * it.
   */
  private View view2131230866;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    // Falls back to the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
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
    MyCommentActivity target = this.target;
    // Because target is nulled just after this check, a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.mViewPager = null;
    target.tablayout = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
