/*
 * Binds a SingleButtonDialog to its layout. It fills titleTV with the view found by id and sends
 * okBT taps through a DebouncingOnClickListener to the dialog's onClick. unbind may run once; it
 * nulls titleTV on the dialog, removes the listener and drops the kept view.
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

public class SingleButtonDialog_ViewBinding implements Unbinder {
  private SingleButtonDialog target;

  private View view2131231902;

  @UiThread
  public SingleButtonDialog_ViewBinding(SingleButtonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleButtonDialog_ViewBinding(final SingleButtonDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a TextView, so the title field is never left null
    // after binding succeeds.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.okBT, "method 'onClick'");
    view2131231902 = view;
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
    // The target is copied to a local before the field is cleared, so the dialog's titleTV can
    // still be nulled below.
    SingleButtonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;

    view2131231902.setOnClickListener(null);
    view2131231902 = null;
  }
}
