/*
 * Binds a TodayLoginDialog to its layout. It fills count with the view found by id and sends
 * closeIv taps through a DebouncingOnClickListener to the dialog's onClick. unbind may run once;
 * it nulls count, removes the listener and drops the kept close view.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class TodayLoginDialog_ViewBinding implements Unbinder {
  private TodayLoginDialog target;

  private View view2131231055;

  @UiThread
  public TodayLoginDialog_ViewBinding(TodayLoginDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayLoginDialog_ViewBinding(final TodayLoginDialog target, View source) {
    this.target = target;

    View view;
    // Throws if count is missing or is not a TextView, so initViews can call setText without a
    // null check.
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'onClick'");
    view2131231055 = view;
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
    // Copied to a local first, so the dialog's count can still be nulled after this.target is
    // cleared.
    TodayLoginDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;

    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
