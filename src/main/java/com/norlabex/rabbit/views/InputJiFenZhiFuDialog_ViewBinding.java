/*
 * Binds an InputJiFenZhiFuDialog to its confirmBtn and cancel views and routes clicks on both to
 * the dialog's onClick. It writes nothing into the dialog. It holds the button views only so that
 * unbind can clear their listeners, and it refuses a second unbind.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class InputJiFenZhiFuDialog_ViewBinding implements Unbinder {
  private InputJiFenZhiFuDialog target;

  private View confirmBtnView;
  private View cancelView;

  /**
   * The search root is the window's decor view, so the dialog's layout must already be installed.
   */
  @UiThread
  public InputJiFenZhiFuDialog_ViewBinding(InputJiFenZhiFuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputJiFenZhiFuDialog_ViewBinding(final InputJiFenZhiFuDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the description
    // string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputJiFenZhiFuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners stops the buttons from calling into a dialog whose binding is gone.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
