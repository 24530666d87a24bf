/*
 * Binds an InputServicesDialog by finding cancel under a root view and routing its clicks to the
 * dialog's onClick. Only that one button is wired. unbind detaches the listener, drops the
 * references, and throws if called again.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class InputServicesDialog_ViewBinding implements Unbinder {
  private InputServicesDialog target;

  private View cancelView;

  /**
   * Searches the window's decor view, which must already hold the dialog's layout.
   */
  @UiThread
  public InputServicesDialog_ViewBinding(InputServicesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputServicesDialog_ViewBinding(final InputServicesDialog target, View source) {
    this.target = target;

    View view;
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
    InputServicesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
