/*
 * Finds RabbitBarActivity's title text, MagicIndicator and CustomViewPager by id and assigns them
 * to its fields. It also sends clicks on backIV to the activity's onClick without storing that
 * view on the activity. unbind clears the three fields and the back listener, and throws if called
 * twice.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RabbitBarActivity_ViewBinding implements Unbinder {
  private RabbitBarActivity target;

  /**
   * Held only here, so unbind can detach the click listener.
   */
  private View backView;

  @UiThread
  public RabbitBarActivity_ViewBinding(RabbitBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RabbitBarActivity_ViewBinding(final RabbitBarActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pagerIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    // backIV must exist under the root or the constructor throws. It stays a plain View because
    // only its click listener is used.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backView = view;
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
    RabbitBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.pagerIndicator = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
