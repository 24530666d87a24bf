/*
 * Connects the confirm and cancel views of a ShupDownDemandDialog to its onClick method, and later
 * disconnects them. Each view is found by id in the source view and kept in a field. Each click
 * goes through a DebouncingOnClickListener that passes it to target.onClick. unbind may run once,
 * after binding; it clears the target, removes both listeners and drops the views.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ShupDownDemandDialog_ViewBinding implements Unbinder {
  private ShupDownDemandDialog target;

  private View view2131231095;

  private View view2131230971;

  @UiThread
  public ShupDownDemandDialog_ViewBinding(ShupDownDemandDialog target) {
    // The dialog must already have a window here, because its decor view is the source that both
    // ids are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShupDownDemandDialog_ViewBinding(final ShupDownDemandDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so a layout without confirmBtn
    // or cancel fails while binding, not on the first click.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onClick'");
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131230971 = view;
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
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
  }
}
