/*
 * Binds an InputzhifuDialog by finding confirmBtn and cancel under a root view and forwarding
 * their clicks to the dialog's onClick. No dialog fields are assigned. The button views are held
 * only so that unbind can detach their listeners and drop them, and unbind works once.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class InputzhifuDialog_ViewBinding implements Unbinder {
  private InputzhifuDialog target;

  private View confirmBtnView;
  private View cancelView;

  /**
   * Searches from the window's decor view, so the dialog's content must be in place before this
   * runs.
   */
  @UiThread
  public InputzhifuDialog_ViewBinding(InputzhifuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputzhifuDialog_ViewBinding(final InputzhifuDialog target, View source) {
    this.target = target;

    View view;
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
    // The local copy lets the null check reject a repeated unbind before either button field is
    // used.
    InputzhifuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
