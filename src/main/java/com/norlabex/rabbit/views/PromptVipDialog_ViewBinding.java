/*
 * Connects PromptVipDialog's finsh view to its onClick with a debounced listener and removes that
 * listener in unbind, which throws if called twice.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class PromptVipDialog_ViewBinding implements Unbinder {
  private PromptVipDialog target;

  private View view2131231316;

  @UiThread
  public PromptVipDialog_ViewBinding(PromptVipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromptVipDialog_ViewBinding(final PromptVipDialog target, View source) {
    this.target = target;

    View view;
    // Only the click is bound, with no field to fill, so the view is kept just to detach its
    // listener later; a layout without finsh makes this throw.
    view = Utils.findRequiredView(source, R.id.finsh, "method 'onClick'");
    view2131231316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromptVipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops its reference to the dialog.
    view2131231316.setOnClickListener(null);
    view2131231316 = null;
  }
}
